/*
 * Holds the integer resource ids of two animations in non-final static fields.
 */
package com.milenex.hiddentagcop;

public final class R$anim {
  public static int fab_close = 2130771998;

  public static int fab_open = 2130771999;
}
