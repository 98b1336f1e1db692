// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the package
// registry here does not serve. Only the members this app calls are written; no ad is ever loaded.
package com.google.android.gms.ads

/** Receives the outcome of an ad load. */
abstract class AdListener {
    /** Called when a load ends without an ad. */
    open fun onAdFailedToLoad(adError: LoadAdError) {}

    /** Called when an ad has loaded; the stand-in never loads one. */
    open fun onAdLoaded() {}

    /** Called when a loaded ad is first shown; the stand-in never shows one. */
    open fun onAdImpression() {}
}
