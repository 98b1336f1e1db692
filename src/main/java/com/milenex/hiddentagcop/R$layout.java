/*
 * Integer resource ids for eight layouts, kept in non-final static fields.
 */
package com.milenex.hiddentagcop;

public final class R$layout {
  public static int camera = 2131558447;

  public static int gps_agree_popup = 2131558478;

  public static int infopopup = 2131558482;

  /**
   * DataBinderMapperImpl maps popup_point to PopupPointBindingImpl; it is the only layout in this
   * class with a data binding.
   */
  public static int popup_point = 2131558587;

  public static int scan_activity1 = 2131558606;

  /**
   * The name is spelled scan_nomal, and references must match that spelling.
   */
  public static int scan_nomal = 2131558608;

  public static int scan_wide = 2131558609;

  public static int set_popup = 2131558613;
}
