/*
 * Integer identifiers for drawables: a back button, day/night checkbox, radio and favorite
 * graphics, and a favorite index icon in normal and large sizes.
 */
package com.kakao.sdk.friend.core;

public final class R$drawable {
    public static int kakao_sdk_btn_back = 2131231107;
    public static int kakao_sdk_daynight_checkbox = 2131231117;
    public static int kakao_sdk_daynight_custom_favorite = 2131231118;
    public static int kakao_sdk_daynight_radio = 2131231119;
    public static int kakao_sdk_list_index_ico_favorite = 2131231134;
    public static int kakao_sdk_list_index_ico_favorite_large = 2131231135;
}
