/*
 * Holds the integer resource ids of two colors in non-final static fields.
 */
package com.milenex.hiddentagcop;

public final class R$color {
  public static int nonselect = 2131100538;

  public static int select = 2131100605;
}
