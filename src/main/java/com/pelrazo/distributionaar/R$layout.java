/*
 * Fifteen non-final static int fields whose values increase in the order listed. Since they are
 * not constants, readers always get the live field value and cannot use them in switch labels.
 */
package com.pelrazo.distributionaar;

public final class R$layout {
    public static int activity_any_orientation_capture = 2131558428;
    public static int activity_close_popup = 2131558431;
    public static int activity_custom_scanner = 2131558433;
    public static int activity_distribution = 2131558435;
    public static int activity_intro = 2131558437;
    public static int activity_new_barcode_scanner = 2131558439;
    public static int activity_qrcustom_scanner = 2131558442;
    public static int distribution_dialog_common = 2131558473;
    public static int distribution_dialog_trans_loading = 2131558475;
    public static int go_barcode_htqr_dialog = 2131558477;
    public static int item_list = 2131558483;
    /**
     * The last four fields sit well above the activity group (2131558605 against 2131558442), and
     * the final three are consecutive, 2131558607 to 2131558609.
     */
    public static int qr_camera = 2131558605;
    public static int scan_item_list = 2131558607;
    public static int scan_nomal = 2131558608;
    public static int scan_wide = 2131558609;
}
