/*
 * Holds one non-final static int, dingdong, set to 2131886080.
 */
package com.pelrazo.distributionaar;

public final class R$raw {
    public static int dingdong = 2131886080;
}
