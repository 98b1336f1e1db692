/*
 * Integer identifiers for two color resources whose names mark them as day/night variants.
 */
package com.kakao.sdk.friend.core;

public final class R$color {
    public static int daynight_gray150a = 2131099750;
    public static int daynight_gray600s = 2131099755;
}
