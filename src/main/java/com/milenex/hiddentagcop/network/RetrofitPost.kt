package com.milenex.hiddentagcop.network

import com.milenex.network.di.ServerOverrideInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the promotion server used by [CommonPromotionAPIClass]. Its models are Gson
 * (@SerializedName) classes, so bodies are written and read with Gson.
 */
object RetrofitPost {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(ServerOverrideInterceptor())
            .build()
    }

    fun retrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
