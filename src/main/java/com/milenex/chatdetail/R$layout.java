/*
 * Holds two generated layout resource ids for this module's screens.
 */
package com.milenex.chatdetail;

public final class R$layout {
    public static int activity_chat_detail = 0x7f0d001d;
    public static int activity_chat_image_popup = 0x7f0d001e;
}
