package com.pelrazo.distributionaar.api

import android.os.Handler
import android.os.Looper
import com.milenex.network.di.ServerOverrideInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the distribution screens on one OkHttpClient. Bodies are JSON
 * through Gson (the models name their keys with @SerializedName).
 */
class RetrofitHelperDistribution {
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(ServerOverrideInterceptor())
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        // The callers touch views in their callbacks: deliver them on the main thread as Retrofit does on Android, on any JVM.
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        const val BASE_URL = "https://distribution.example/"
    }
}
