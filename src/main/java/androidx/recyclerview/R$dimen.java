/*
 * Holds three generated dimension resource ids for this library's fast scroll sizing.
 */
package androidx.recyclerview;

public final class R$dimen {
    public static int fastscroll_default_thickness = 0x7f0700b1;
    public static int fastscroll_margin = 0x7f0700b2;
    public static int fastscroll_minimum_range = 0x7f0700b3;
}
