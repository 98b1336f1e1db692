/*
 * Holds thirteen generated view id constants for this module's inputs, buttons and timer text
 * views.
 */
package com.milenex.findpassword;

public final class R$id {
    /**
     * The values are assigned by the resource build step, so code must look views up by these
     * names rather than by copying the numbers.
     */
    public static int btn_send_code = 0x7f0a0090;
    public static int btn_send_email = 0x7f0a0091;
    public static int check_code_button = 0x7f0a00b7;
    public static int check_email_button = 0x7f0a00b8;
    public static int code = 0x7f0a00c4;
    public static int confirm_password = 0x7f0a00d4;
    public static int email = 0x7f0a011c;
    public static int password = 0x7f0a024d;
    public static int password_check = 0x7f0a024e;
    public static int password_requirements = 0x7f0a024f;
    public static int register_button = 0x7f0a0286;
    public static int timerTextView = 0x7f0a0322;
    public static int timerTextView2 = 0x7f0a0323;
}
