/*
 * Integer resource ids for five views, kept in non-final static fields.
 */
package com.milenex.hiddentag.admob;

public final class R$id {
  /**
   * Because these fields are not compile-time constants, other classes read their current values
   * at runtime instead of copying them in.
   */
  public static int admob_icon = 2131361870;

  public static int body = 2131361902;

  public static int primary = 2131362408;

  public static int rating_bar = 2131362427;

  public static int secondary = 2131362489;
}
