/*
 * Integer resource ids for the views this package's layouts declare, kept in non-final static
 * fields so readers get the runtime value. Each name must be written exactly as declared,
 * including mixed case.
 */
package com.milenex.hiddentagcop;

public final class R$id {
  /**
   * This name mixes case and runs words together, so references must use the exact spelling
   * ScanActivityadView.
   */
  public static int ScanActivityadView = 2131361804;

  public static int back_btn = 2131361893;

  public static int btnOk = 2131361920;

  public static int btn_agree = 2131361921;

  public static int btn_cancel = 2131361923;

  public static int btn_close_popup = 2131361925;

  public static int btn_flash = 2131361928;

  public static int btn_link = 2131361931;

  /**
   * btn_normal and btn_normal_layout are separate ids, and so are btn_wide and btn_wide_layout;
   * each resolves to its own view.
   */
  public static int btn_normal = 2131361932;

  public static int btn_normal_layout = 2131361933;

  public static int btn_ring = 2131361935;

  public static int btn_setting = 2131361938;

  public static int btn_vib = 2131361939;

  public static int btn_wide = 2131361940;

  public static int btn_wide_layout = 2131361941;

  public static int check_popup = 2131361978;

  public static int gps_content = 2131362124;

  public static int gps_line = 2131362125;

  public static int gps_title = 2131362126;

  public static int history_btn = 2131362151;

  public static int img_amin = 2131362172;

  public static int infoPointTextView = 2131362181;

  public static int info_popup = 2131362182;

  public static int infopopup_bottom = 2131362183;

  public static int infopopup_top = 2131362184;

  public static int loading_progress = 2131362220;

  public static int myMorePointTextView = 2131362295;

  public static int scan_activity_view = 2131362458;

  public static int scan_info_bottom = 2131362459;

  public static int scan_info_top = 2131362460;

  public static int scan_tablayout = 2131362462;

  public static int scan_viewpager = 2131362464;

  public static int service_toggle_btn = 2131362496;

  /**
   * set_btn1 is the only button id with a numeric suffix.
   */
  public static int set_btn1 = 2131362497;

  public static int surfaceview = 2131362545;

  public static int text_img = 2131362581;
}
