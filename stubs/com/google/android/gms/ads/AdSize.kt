// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the package
// registry here does not serve. Only the members this app calls are written.
package com.google.android.gms.ads

/** The size of a banner, in density-independent pixels. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        /** The standard 320x50 banner. */
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}
