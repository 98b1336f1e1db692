/*
 * Holds the integer resource id of one raw resource in a non-final static field.
 */
package com.milenex.hiddentagcop;

public final class R$raw {
  public static int dingdong = 2131886080;
}
