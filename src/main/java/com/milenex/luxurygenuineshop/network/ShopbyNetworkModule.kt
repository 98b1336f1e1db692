/*
 * Builds the shop API client by hand, in order: the logging interceptor goes into the OkHttp
 * client, the client goes into Retrofit, and Retrofit creates the ShopbyApi implementation. Every
 * request passes through the server-override, header and logging interceptors in that order.
 * Request and response bodies use one shared Json configuration.
 */
package com.milenex.luxurygenuineshop.network

import com.milenex.network.di.ServerOverrideInterceptor
import com.skydoves.sandwich.retrofit.adapters.ApiResponseCallAdapterFactory

import java.util.concurrent.TimeUnit

import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * provide Shopby Network module
 */
object ShopbyNetworkModule {
    val jsonOptions: Json = Json {
        ignoreUnknownKeys = true // Response data에서 ignore 여부
        // With this set, a null or unknown enum value for a non-null property that has a default
        // decodes to that default instead of failing.
        coerceInputValues = true
        // Request bodies also include properties that still hold their default values.
        encodeDefaults = true
    }

    /**
     * Shopby Retrofit
     * 모든 API 요청에 대해, RetrofitBuilder를 통해 baseUrl 설정
     *
     * @param okHttpClient
     */
    fun provideCommerceRetrofit(
        okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://shop-api.shopby.co.kr")
            .client(okHttpClient)
            .addConverterFactory(
                jsonOptions.asConverterFactory(
                    contentType = "application/json; charset=UTF8".toMediaType(),
                )
            )
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .build()
    }

    /**
     * Shopby OkHttphClient
     * 모든 API 요청에 대해, interceptor 통해 header 설정
     *
     * @param logger
     */
    fun provideOkhttpClient(
        logger: HttpLoggingInterceptor,
    ): OkHttpClient {
        // Interceptors run in the order they are added, so the logger sees each request after the
        // override and header interceptors have changed it.
        return OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .addInterceptor(ServerOverrideInterceptor())
            .addInterceptor(ShopbyHeaderInterceptor())
            .addInterceptor(logger).build()
    }

    fun provideLoggerInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // HEADERS logs request and response lines and headers, but no bodies.
            level = HttpLoggingInterceptor.Level.HEADERS
            // 토큰 헤더는 로그에서 가림
            redactHeader("Shop-By-Authorization")
            redactHeader("Refresh-Token")
        }
    }

    /**
     * Retrofit에 구성된 Shopby API interface 제공
     *
     * @param commerceRetrofit
     */
    fun provideShopbyApi(
        commerceRetrofit: Retrofit
    ): ShopbyApi {
        val network = commerceRetrofit.create(ShopbyApi::class.java)
        return network
    }
}
