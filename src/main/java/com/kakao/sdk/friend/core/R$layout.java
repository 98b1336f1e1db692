/*
 * Integer identifiers for layout resources. The static inflate methods of the binding classes pass
 * these to LayoutInflater. Each of kakao_sdk_item_chat_picker, kakao_sdk_item_friend_picker,
 * kakao_sdk_item_select_all, kakao_sdk_header_friend_picker, kakao_sdk_empty_search_result_text
 * and kakao_sdk_category_divider is inflated by one binding.
 */
package com.kakao.sdk.friend.core;

public final class R$layout {
    /**
     * Full-screen and popup picker activity layouts form a pair, with the popup form sized by the
     * popup_ dimensions.
     */
    public static int kakao_sdk_activity_picker = 2131558484;
    public static int kakao_sdk_activity_popup_picker = 2131558485;
    public static int kakao_sdk_category_divider = 2131558486;
    public static int kakao_sdk_chats_list = 2131558487;
    public static int kakao_sdk_empty_friend_view = 2131558488;
    public static int kakao_sdk_empty_search_result_text = 2131558489;
    public static int kakao_sdk_fragment_chat_picker = 2131558491;
    public static int kakao_sdk_fragment_friend_picker = 2131558492;
    public static int kakao_sdk_fragment_tab = 2131558493;
    public static int kakao_sdk_friends_list = 2131558494;
    public static int kakao_sdk_header_friend_picker = 2131558495;
    public static int kakao_sdk_item_chat_picker = 2131558496;
    public static int kakao_sdk_item_friend_picker = 2131558497;
    public static int kakao_sdk_item_picked_friend = 2131558498;
    public static int kakao_sdk_item_select_all = 2131558499;
    public static int kakao_sdk_picked_friends_view = 2131558500;
    public static int kakao_sdk_search_bar = 2131558501;
    public static int kakao_sdk_side_index_single_toast_layout = 2131558502;
    public static int kakao_sdk_title_bar = 2131558503;
}
