/*
 * Holds two generated color resource ids referenced by this module.
 */
package com.milenex.findpassword;

public final class R$color {
    public static int RED = 0x7f060002;
    public static int hiddentag_main_color = 0x7f0600c4;
}
