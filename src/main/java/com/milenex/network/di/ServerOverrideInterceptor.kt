package com.milenex.network.di

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points the app at another server: when the system property `hiddentag.server` is set (for
 * example `http://127.0.0.1:8080`), every request keeps its path and query but goes to that
 * scheme, host and port, whether it came from a base URL or an absolute `@Url`. Unset, requests
 * pass unchanged. Add it before other interceptors so they see the final address.
 */
class ServerOverrideInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }
            ?: return chain.proceed(request)
        val target = server.trim().toHttpUrlOrNull()
            ?: throw IllegalArgumentException("$PROPERTY is not a URL: $server")
        val url = request.url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val PROPERTY = "hiddentag.server"
    }
}
