/*
 * Eight non-final static int fields whose values rise in the order listed. Because they are not
 * final, none can serve as a switch case label.
 */
package com.pelrazo.distributionaar;

public final class R$drawable {
    public static int close_ring = 2131230908;
    public static int ic_flash_off_white_36dp = 2131231027;
    public static int ic_flash_on_white_36dp = 2131231028;
    public static int info_img = 2131231103;
    public static int inputtxt = 2131231104;
    public static int outputtxt = 2131231282;
    public static int rejecttxt = 2131231293;
    public static int scan_normal_ani = 2131231315;
}
