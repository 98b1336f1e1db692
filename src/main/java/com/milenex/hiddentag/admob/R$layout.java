/*
 * Holds the integer resource id of one layout in a non-final static field.
 */
package com.milenex.hiddentag.admob;

public final class R$layout {
  public static int layout_native_ad = 2131558504;
}
