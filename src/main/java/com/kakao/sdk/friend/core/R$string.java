/*
 * Integer identifiers for string resources: accessibility labels, selection and search prompts,
 * empty, error and pick-count messages, and friend status labels. Text is fetched through Android
 * resource APIs, so each field holds an id, not the text itself.
 */
package com.kakao.sdk.friend.core;

public final class R$string {
    public static int accessibility_back = 2131951643;
    public static int accessibility_close = 2131951644;
    public static int accessibility_member_count_unit = 2131951646;
    public static int deselect_all = 2131951838;
    public static int empty_chat_message = 2131951876;
    public static int empty_friend_message = 2131951877;
    public static int favorite = 2131951913;
    public static int friend = 2131951936;
    public static int max_pickable_count_message = 2131952099;
    public static int min_pickable_count_message = 2131952102;
    public static int my_profile = 2131952218;
    public static int next = 2131952239;
    public static int not_talk_friend = 2131952242;
    public static int ok = 2131952259;
    public static int registered = 2131952323;
    public static int reject_message = 2131952325;
    public static int search_bar_hint = 2131952360;
    public static int search_chat_hint = 2131952361;
    public static int search_result = 2131952366;
    public static int select_all = 2131952370;
    public static int select_chat = 2131952371;
    public static int select_friend = 2131952372;
    public static int unexpected_error_message = 2131952503;
    public static int unregistered = 2131952504;
}
