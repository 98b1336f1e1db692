/*
 * Integer identifiers for four themes: day-only or night-only, each in a full-screen and a popup
 * form.
 */
package com.kakao.sdk.friend.core;

public final class R$style {
    public static int DayOnlyFull = 2132017461;
    public static int DayOnlyPopup = 2132017462;
    public static int NightOnlyFull = 2132017509;
    public static int NightOnlyPopup = 2132017510;
}
