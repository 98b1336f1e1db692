/*
 * Integer resource ids for ten drawables, kept in non-final static fields that other classes read
 * at runtime.
 */
package com.milenex.hiddentagcop;

public final class R$drawable {
  public static int agree_popup = 2131230844;

  public static int ic_notification_logo = 2131231057;

  public static int scan_normal_ani = 2131231315;

  /**
   * The six scan_text_img ids, img00 through img05, run one after another from 2131231319 to
   * 2131231324.
   */
  public static int scan_text_img00 = 2131231319;

  public static int scan_text_img01 = 2131231320;

  public static int scan_text_img02 = 2131231321;

  public static int scan_text_img03 = 2131231322;

  public static int scan_text_img04 = 2131231323;

  public static int scan_text_img05 = 2131231324;

  public static int scan_wide_ani = 2131231326;
}
