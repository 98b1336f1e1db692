// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the package
// registry here does not serve. Only the members this app calls are written.
package com.google.android.gms.ads

/**
 * Why an ad load failed: an error code of AdRequest, a message and the error's domain; cause is
 * the underlying error and responseInfo the ad server's answer, both null when there is none
 * (always, here, since nothing is requested).
 */
class LoadAdError @JvmOverloads constructor(
    code: Int,
    message: String,
    domain: String,
    cause: AdError? = null,
    val responseInfo: ResponseInfo? = null,
) : AdError(code, message, domain, cause)
