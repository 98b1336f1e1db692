/*
 * Three non-final static int fields whose values rise in the order they are listed.
 */
package com.pelrazo.distributionaar;

public final class R$color {
    public static int blue_2 = 2131099692;
    public static int nonselect = 2131100538;
    public static int select = 2131100605;
}
