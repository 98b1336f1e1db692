// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the package
// registry here does not serve. Only the members this app calls are written.
package com.google.android.gms.ads

import android.content.Context

/** The SDK's start-up; there is nothing to start here, as no ad ever loads. */
object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {}
}
