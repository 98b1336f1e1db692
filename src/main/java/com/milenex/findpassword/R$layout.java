/*
 * Holds the one generated layout resource id for this module.
 */
package com.milenex.findpassword;

public final class R$layout {
    public static int activity_password = 0x7f0d0029;
}
