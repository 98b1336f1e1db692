/*
 * A table of non-final static int fields whose values rise in the order listed, with gaps between
 * some neighbours. Because the fields are not compile-time constants, callers read the current
 * field value instead of an inlined copy, so a reassignment here is visible everywhere. Code that
 * branches on these values has to compare them with if/else, since switch case labels need
 * constants. Names that look alike still hold distinct values, so each one must be referenced
 * exactly as written.
 */
package com.pelrazo.distributionaar;

public final class R$id {
    public static int back_btn = 2131361893;
    public static int bottom_blank = 2131361904;
    public static int bottom_btn = 2131361905;
    /**
     * btnOk (2131361920) and btn_ok (2131361934) are separate fields with different values, so
     * swapping one for the other targets a different entry.
     */
    public static int btnOk = 2131361920;
    public static int btn_cencel = 2131361924;
    public static int btn_del = 2131361926;
    public static int btn_dialog_barcode_htqr = 2131361927;
    public static int btn_flash = 2131361928;
    public static int btn_normal = 2131361932;
    public static int btn_ok = 2131361934;
    public static int btn_ring = 2131361935;
    public static int btn_vib = 2131361939;
    public static int btn_wide = 2131361940;
    public static int cameraAttribute = 2131361950;
    public static int cameraAttribute2 = 2131361951;
    public static int ch_dialog_common = 2131361964;
    /**
     * countText, new_countText (2131362318) and qr_countText (2131362415) are three distinct
     * values, not aliases.
     */
    public static int countText = 2131362017;
    public static int cv_distribution_progress_root = 2131362024;
    public static int errorText = 2131362090;
    /**
     * The twelve guideline fields run consecutively from 2131362132 to 2131362143, with
     * guideline_2 and guideline_3 last because the underscore sorts after the digits.
     */
    public static int guideline = 2131362132;
    public static int guideline2 = 2131362133;
    public static int guideline2_2 = 2131362134;
    public static int guideline2_3 = 2131362135;
    public static int guideline3 = 2131362136;
    public static int guideline3_2 = 2131362137;
    public static int guideline3_3 = 2131362138;
    public static int guideline4 = 2131362139;
    public static int guideline4_2 = 2131362140;
    public static int guideline4_3 = 2131362141;
    public static int guideline_2 = 2131362142;
    public static int guideline_3 = 2131362143;
    public static int ht_scan_contain = 2131362158;
    public static int i_exit = 2131362159;
    public static int i_gomenu = 2131362160;
    public static int i_gomenu2 = 2131362161;
    public static int img_amin = 2131362172;
    public static int item_event_img = 2131362191;
    public static int items = 2131362193;
    public static int iv_dialog_common = 2131362194;
    public static int lable_text = 2131362198;
    public static int leader_scan_layout = 2131362202;
    public static int listView = 2131362212;
    public static int list_reset = 2131362214;
    public static int list_result_count = 2131362215;
    public static int ll_dialog_common_cancel = 2131362216;
    public static int ll_dialog_common_check_box = 2131362217;
    public static int ll_dialog_common_ok = 2131362218;
    public static int ll_qr_scan_setting_tab = 2131362219;
    public static int menuBar = 2131362256;
    public static int navigationBar = 2131362302;
    /**
     * The new_ prefixed fields span 2131362314 to 2131362327, with 2131362319 and 2131362321 left
     * unused between them.
     */
    public static int new_back_btn = 2131362314;
    public static int new_btnOk = 2131362315;
    public static int new_cameraAttribute = 2131362316;
    public static int new_cameraAttribute2 = 2131362317;
    public static int new_countText = 2131362318;
    public static int new_img_amin = 2131362320;
    public static int new_navigationBar = 2131362322;
    public static int new_speaker_btn = 2131362323;
    /**
     * new_spiCompany (2131362324) differs from spiCompany (2131362521), just as
     * new_zxing_barcode_scanner differs from zxing_barcode_scanner.
     */
    public static int new_spiCompany = 2131362324;
    public static int new_switch_flashlight = 2131362325;
    public static int new_vib_btn = 2131362326;
    public static int new_zxing_barcode_scanner = 2131362327;
    public static int number = 2131362339;
    public static int onescan_layout = 2131362348;
    public static int onescan_layout_parent = 2131362349;
    public static int qr_countText = 2131362415;
    public static int qr_scan_home_btn = 2131362419;
    public static int qr_scan_navigationBar = 2131362420;
    public static int qr_surfaceview = 2131362421;
    /**
     * radio_group, radio_one and radio_reader take the consecutive values 2131362424 to
     * 2131362426.
     */
    public static int radio_group = 2131362424;
    public static int radio_one = 2131362425;
    public static int radio_reader = 2131362426;
    public static int rb_dialog_barcode_htqr = 2131362429;
    public static int rb_dialog_barcode_htqr_barcode = 2131362430;
    public static int rg_dialog_barcode_htqr_barcode = 2131362444;
    public static int scan_viewpager = 2131362464;
    public static int scanner_list_recyclerview = 2131362465;
    public static int set_btn1 = 2131362497;
    public static int speaker_btn = 2131362519;
    public static int spiCompany = 2131362521;
    public static int switch_flashlight = 2131362547;
    /**
     * The tv_ fields run from 2131362622 to 2131362640, skipping 2131362631 and 2131362632 between
     * the dialog and progress groups.
     */
    public static int tv_barcode_scan_desc = 2131362622;
    public static int tv_barcode_scan_title = 2131362623;
    public static int tv_barcode_scanner_result = 2131362624;
    public static int tv_barcode_scanner_result_delete = 2131362625;
    public static int tv_dialog_common_cancel = 2131362626;
    public static int tv_dialog_common_check_box = 2131362627;
    public static int tv_dialog_common_desc = 2131362628;
    public static int tv_dialog_common_ok = 2131362629;
    public static int tv_dialog_common_title = 2131362630;
    public static int tv_distribution_progress_end = 2131362633;
    public static int tv_distribution_progress_start = 2131362634;
    public static int tv_qr_scan_desc = 2131362635;
    public static int tv_qr_scan_desc2 = 2131362636;
    public static int tv_qr_scan_title = 2131362637;
    public static int tv_scanner_info = 2131362638;
    public static int tv_scanner_result = 2131362639;
    public static int tv_scanner_result_delete = 2131362640;
    public static int vib_btn = 2131362650;
    public static int view_distribution_progress_horizontal = 2131362655;
    public static int view_distribution_progress_one = 2131362656;
    public static int webview = 2131362667;
    /**
     * zxing_barcode_scanner holds the largest value, 2131362683, since its name sorts last.
     */
    public static int zxing_barcode_scanner = 2131362683;
}
