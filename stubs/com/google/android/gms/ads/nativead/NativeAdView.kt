// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the package
// registry here does not serve. Only the members this app calls are written: a native ad view is
// a plain FrameLayout that only remembers which child shows which asset and the ad it shows; it
// records no impressions or clicks.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /** The child showing NativeAd.headline. */
    var headlineView: View? = null

    /** The child showing NativeAd.icon. */
    var iconView: View? = null

    /** The child showing NativeAd.body. */
    var bodyView: View? = null

    /** The child showing NativeAd.advertiser. */
    var advertiserView: View? = null

    /** The child showing NativeAd.store. */
    var storeView: View? = null

    /** The child showing NativeAd.starRating. */
    var starRatingView: View? = null

    /** The ad shown; set once the asset views above are registered. */
    var nativeAd: NativeAd? = null
}
