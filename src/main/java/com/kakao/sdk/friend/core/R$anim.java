/*
 * Holds integer identifiers for the fade and slide animation resources; code passes these ints to
 * Android resource APIs, not the animations themselves.
 */
package com.kakao.sdk.friend.core;

public final class R$anim {
    public static int kakao_sdk_fade_in_short = 2130772001;
    public static int kakao_sdk_fade_out_short = 2130772002;
    public static int kakao_sdk_fragment_fade_in = 2130772003;
    public static int kakao_sdk_fragment_fade_out = 2130772004;
    public static int kakao_sdk_fragment_slide_in = 2130772005;
    public static int kakao_sdk_fragment_slide_out = 2130772006;
}
