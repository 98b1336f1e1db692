// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the package
// registry here does not serve. Only the members this app calls are written.
package com.google.android.gms.ads

/** One ad request; it carries nothing here. */
class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }

    companion object {
        /** The request was fine, but no ad was available. */
        const val ERROR_CODE_NO_FILL = 3
    }
}
