/*
 * Holds four generated view id constants used by this module's layouts.
 */
package com.milenex.chatdetail;

public final class R$id {
    public static int ScanActivityadView = 0x7f0a000c;
    public static int chat_image = 0x7f0a00b0;
    public static int main_back = 0x7f0a01b2;
    public static int webview = 0x7f0a036b;
}
