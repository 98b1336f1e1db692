/*
 * Integer identifiers for theme attributes: three default profile images and three gray shades,
 * resolved against the current theme at runtime.
 */
package com.kakao.sdk.friend.core;

public final class R$attr {
    public static int default_profile_image1 = 2130968985;
    public static int default_profile_image2 = 2130968986;
    public static int default_profile_image3 = 2130968987;
    public static int gray050s = 2130969164;
    public static int gray500s = 2130969170;
    public static int gray900s = 2130969172;
}
