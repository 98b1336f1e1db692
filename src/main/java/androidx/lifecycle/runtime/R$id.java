/*
 * Holds a single generated id resource constant for this library package.
 */
package androidx.lifecycle.runtime;

public final class R$id {
    public static int view_tree_lifecycle_owner = 0x7f0a0364;
}
