// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the package
// registry here does not serve. Only the members this app calls are written.
package com.google.android.gms.ads

/** Why an ad load failed: an error code of AdRequest, a message and the error's domain. */
class LoadAdError(val code: Int, val message: String, val domain: String)
