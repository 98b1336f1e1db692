// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the package
// registry here does not serve. Only the members this app calls are written.
package com.google.android.gms.ads

/** An ad error: an error code, a message, the error's domain and the error that caused it, if any. */
open class AdError @JvmOverloads constructor(val code: Int, val message: String, val domain: String, val cause: AdError? = null) {
    override fun toString(): String = "{ Code: $code, Message: $message, Domain: $domain, Cause: $cause }"
}
