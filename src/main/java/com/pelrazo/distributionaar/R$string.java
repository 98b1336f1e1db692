/*
 * Non-final static int fields whose values rise in the order listed, so names sort lexically
 * rather than numerically. Callers read the current field value, not an inlined constant.
 */
package com.pelrazo.distributionaar;

public final class R$string {
    public static int aes256key2 = 2131951663;
    public static int barcode_one = 2131951672;
    public static int barcode_reader = 2131951673;
    public static int btn_insert = 2131951693;
    public static int cancel = 2131951702;
    public static int company_dialog_desc = 2131951825;
    public static int company_dialog_title = 2131951826;
    public static int dist_scan_company_popup_count = 2131951860;
    public static int dist_scan_normal_error_max_count = 2131951863;
    /**
     * The alert_msg, alert_msg_input and alert_msg_reject fields take the consecutive values
     * 2131951866 to 2131951868.
     */
    public static int dist_scan_normal_result_alert_msg = 2131951866;
    public static int dist_scan_normal_result_alert_msg_input = 2131951867;
    public static int dist_scan_normal_result_alert_msg_reject = 2131951868;
    public static int htqr_one = 2131951947;
    public static int htqr_reader = 2131951948;
    public static int input_title = 2131951955;
    /**
     * Because of lexical order, insert_scan_code_result11 (2131951958) comes between result1
     * (2131951956) and result2 (2131951959), and 2131951957 is unused. Picking a result field by
     * suffix number therefore cannot rely on numeric offsets from result1.
     */
    public static int insert_scan_code_result1 = 2131951956;
    public static int insert_scan_code_result11 = 2131951958;
    public static int insert_scan_code_result2 = 2131951959;
    public static int insert_scan_code_result3 = 2131951960;
    public static int insert_scan_code_result4 = 2131951961;
    public static int insert_scan_code_result5 = 2131951962;
    public static int insert_scan_code_result6 = 2131951963;
    public static int insert_scan_code_result7 = 2131951964;
    public static int insert_scan_code_result8 = 2131951965;
    public static int insert_scan_retry = 2131951967;
    /**
     * network_error_1 through network_error_3 are consecutive, 2131952236 to 2131952238.
     */
    public static int network_error_1 = 2131952236;
    public static int network_error_2 = 2131952237;
    public static int network_error_3 = 2131952238;
    public static int ok = 2131952259;
    public static int output_title = 2131952275;
    public static int permission_allow = 2131952281;
    public static int permission_allow2 = 2131952282;
    /**
     * The six radio_one_info fields run 2131952314 to 2131952319 in lexical order, so info_input
     * (2131952318) comes after info2_reject (2131952317).
     */
    public static int radio_one_info = 2131952314;
    public static int radio_one_info2 = 2131952315;
    public static int radio_one_info2_input = 2131952316;
    public static int radio_one_info2_reject = 2131952317;
    public static int radio_one_info_input = 2131952318;
    public static int radio_one_info_reject = 2131952319;
    public static int reject_title = 2131952326;
    public static int reset_text = 2131952328;
    public static int retry_1 = 2131952330;
    public static int retry_scan_2 = 2131952332;
    public static int scan_appbar_user_desc = 2131952340;
    public static int scan_dialog_1 = 2131952352;
    public static int scan_toast_msg = 2131952359;
    /**
     * select_text0 and select_text1 are adjacent, 2131952377 and 2131952378, and they close the
     * table as its largest values.
     */
    public static int select_text0 = 2131952377;
    public static int select_text1 = 2131952378;
}
