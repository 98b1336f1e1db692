/*
 * Integer view identifiers used to find views inside inflated layouts. The item bindings in this
 * package search for check_box, check_box_container, check_image, member_count_tv, nickname_tv,
 * open_chat_image, profile_iv, reject_tv, select_all_text, title_tv and empty_search_result_text
 * by these values. When a view is missing, they turn the same value back into its resource name
 * for the error message.
 */
package com.kakao.sdk.friend.core;

public final class R$id {
    public static int back_btn = 2131361893;
    public static int chat_tab = 2131361969;
    public static int chats_list = 2131361970;
    /**
     * check_box is searched for in the chat, friend and select-all row layouts; an id only needs
     * to be unique within the view tree being searched.
     */
    public static int check_box = 2131361973;
    public static int check_box_container = 2131361974;
    public static int check_image = 2131361977;
    public static int delete_button_iv = 2131362032;
    public static int done_btn = 2131362057;
    public static int done_btn_layout = 2131362058;
    public static int empty_chat_view = 2131362079;
    public static int empty_friend_image = 2131362080;
    public static int empty_friend_text = 2131362081;
    public static int empty_friend_view = 2131362082;
    public static int empty_search_result_text = 2131362083;
    public static int empty_view = 2131362084;
    public static int error_layout = 2131362091;
    public static int error_message = 2131362092;
    public static int error_retry_view = 2131362093;
    public static int fragment_container = 2131362114;
    public static int friend_tab = 2131362116;
    public static int friends_list = 2131362117;
    public static int main_layout = 2131362227;
    public static int member_count_tv = 2131362255;
    public static int nickname_tv = 2131362328;
    public static int open_chat_image = 2131362350;
    public static int pager = 2131362375;
    public static int picked_count_tv = 2131362392;
    public static int picked_friends_rv = 2131362393;
    public static int picked_nickname_tv = 2131362394;
    public static int placeholder_margin_view = 2131362396;
    /**
     * profile_iv is read as a plain ImageView in the chat row and as a SquircleImageView in the
     * friend row.
     */
    public static int profile_iv = 2131362409;
    public static int refresh_button = 2131362437;
    public static int reject_tv = 2131362439;
    public static int search_bar = 2131362476;
    public static int search_bar_delete_btn = 2131362478;
    public static int select_all_text = 2131362492;
    public static int sideIv = 2131362504;
    public static int tab_layout = 2131362550;
    public static int title = 2131362596;
    public static int title_layout = 2131362598;
    public static int title_tv = 2131362600;
    public static int toast_iv = 2131362602;
    public static int toast_tv = 2131362603;
}
