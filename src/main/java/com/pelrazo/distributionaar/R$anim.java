/*
 * Two non-final static int fields, where fab_open is fab_close plus one (2130771999 against
 * 2130771998).
 */
package com.pelrazo.distributionaar;

public final class R$anim {
    public static int fab_close = 2130771998;
    public static int fab_open = 2130771999;
}
