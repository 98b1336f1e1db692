/*
 * Holds one generated attribute resource id for this library package.
 */
package androidx.recyclerview;

public final class R$attr {
    public static int recyclerViewStyle = 0x7f040439;
}
