/*
 * Holds a single generated id resource constant for this library package.
 */
package coil3.core;

public final class R$id {
    public static int coil3_request_manager = 0x7f0a00c5;
}
