package com.kakao.sdk.cert.a

/**
 * @suppress
 * Internal Class n.
 */
internal class n : () -> m {
    /**
     * Every call returns the single m held in m.f, so callers share one session cache and API
     * client.
     */
    override fun invoke(): m = m.f.value

    companion object {
        internal val a = n()
    }
}
