/*
 * Integer identifiers for dimension resources that size and space the picker layouts. Most names
 * come in sets: a plain form and a popup_ form, and many also have a _landscape form. Choosing
 * between full-screen, popup and landscape sizes is therefore done by choosing an identifier. The
 * pixel values live in the resource tables and are read through Android resource APIs.
 */
package com.kakao.sdk.friend.core;

public final class R$dimen {
    public static int empty_search_result_margin_top_landscape = 2131165355;
    public static int list_item_nickname_margin_bottom = 2131165411;
    public static int list_item_nickname_margin_start = 2131165413;
    public static int list_item_nickname_margin_top = 2131165414;
    public static int list_item_nickname_reject_margin_bottom = 2131165415;
    public static int list_item_nickname_reject_margin_top = 2131165416;
    public static int list_item_open_chat_title_margin_start = 2131165418;
    public static int picked_view_height_without_nickname = 2131166087;
    public static int picked_view_nickname_size_for_animation = 2131166093;
    public static int popup_empty_search_result_margin_top = 2131166100;
    public static int popup_empty_search_result_margin_top_landscape = 2131166101;
    public static int popup_friends_list_padding_bottom = 2131166103;
    public static int popup_friends_list_padding_bottom_landscape = 2131166104;
    /**
     * The popup list item margins mirror the six full-screen list item margins above, one for one.
     */
    public static int popup_list_item_nickname_margin_bottom = 2131166110;
    public static int popup_list_item_nickname_margin_start = 2131166111;
    public static int popup_list_item_nickname_margin_top = 2131166112;
    public static int popup_list_item_nickname_reject_margin_bottom = 2131166113;
    public static int popup_list_item_nickname_reject_margin_top = 2131166114;
    public static int popup_list_item_open_chat_title_margin_start = 2131166116;
    /**
     * Popup size limits: popup_min_margin has a landscape form, while max height and max width do
     * not.
     */
    public static int popup_max_height = 2131166122;
    public static int popup_max_width = 2131166123;
    public static int popup_min_margin = 2131166124;
    public static int popup_min_margin_landscape = 2131166125;
    public static int popup_picked_view_height_without_nickname = 2131166126;
    public static int popup_title_bar_padding_top = 2131166149;
    public static int popup_title_bar_padding_top_landscape = 2131166150;
    public static int popup_title_bar_text_margin_start = 2131166153;
}
