// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the package
// registry here does not serve. Only the members this app calls are written; the stand-in
// AdLoader never creates one.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

abstract class NativeAd {
    /** The ad's title. */
    abstract val headline: String?

    /** The advertiser's small icon. */
    abstract val icon: Image?

    /** The ad's text. */
    abstract val body: String?

    /** The advertiser's name. */
    abstract val advertiser: String?

    /** The store selling the advertised app. */
    abstract val store: String?

    /** The advertised app's rating, 0 to 5 stars. */
    abstract val starRating: Double?

    /** Releases the ad. */
    abstract fun destroy()

    /** One image asset of the ad. */
    abstract class Image {
        abstract val drawable: Drawable?
    }

    /** Receives a loaded native ad. */
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
