/*
 * Attribute arrays for two custom views, plus index constants into those arrays.
 */
package com.kakao.sdk.friend.core;

public final class R$styleable {
    /**
     * Each index selects an entry of its view's array in the obtained attributes; for example,
     * SquircleBorderImageView_squircle_fillColor = 2 picks the third element, 2130969761.
     */
    public static int SideIndexView_sideindex_text_color = 0;
    public static int SideIndexView_sideindex_text_size = 1;
    public static int SquircleBorderImageView_squircle_borderColor = 0;
    public static int SquircleBorderImageView_squircle_borderWidth = 1;
    public static int SquircleBorderImageView_squircle_fillColor = 2;
    public static int[] SideIndexView = {2130969730, 2130969731};
    public static int[] SquircleBorderImageView = {2130969759, 2130969760, 2130969761};
}
