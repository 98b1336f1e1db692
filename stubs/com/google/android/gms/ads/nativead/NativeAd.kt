// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the package
// registry here does not serve. Only the members this app calls are written; the stand-in
// AdLoader never creates one.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    /** Releases the ad. */
    abstract fun destroy()

    /** Receives a loaded native ad. */
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
