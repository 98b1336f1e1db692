/*
 * Holds an integer resource id for the baseline_menu_24 drawable in a mutable static field.
 */
package com.milenex.home;

public final class R$drawable {
    public static int baseline_menu_24 = 2131230854;
}
