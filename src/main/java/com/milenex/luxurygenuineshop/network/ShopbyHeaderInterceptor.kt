package com.milenex.luxurygenuineshop.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every Shopby shop-API request carries (API version and calling platform).
 * The shop's client id is not known here and is not sent.
 */
class ShopbyHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Version", "1.0")
            .header("platform", "AOS")
            .build()
        return chain.proceed(request)
    }
}
