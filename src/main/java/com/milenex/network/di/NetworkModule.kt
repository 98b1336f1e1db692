/*
 * Builds the Hilt singleton network graph as a chain. The logging interceptor feeds the
 * OkHttpClient, the client feeds the Retrofit, and each API provider asks Hilt for that Retrofit
 * and creates its service from it. Bodies are read and written with kotlinx.serialization using
 * jsonOptions, and calls are adapted to Sandwich's ApiResponse. Every binding is @Singleton, so
 * each object is built once per application component.
 */
package com.milenex.network.di

import com.milenex.network.ConfigURL
import com.milenex.network.retrofit.service.AccountApi
import com.milenex.network.retrofit.service.ChatApi
import com.milenex.network.retrofit.service.CommonApi
import com.milenex.network.retrofit.service.CommunityApi
import com.milenex.network.retrofit.service.FakeReportApi
import com.milenex.network.retrofit.service.LoginApi
import com.milenex.network.retrofit.service.NetworkConnectionApi
import com.milenex.network.retrofit.service.PromotionApi
import com.milenex.network.retrofit.service.ScanApi
import com.milenex.network.retrofit.service.ScanHistoryApi
import com.milenex.network.retrofit.service.SignUpApi
import com.skydoves.sandwich.retrofit.adapters.ApiResponseCallAdapterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * provide HiddenTag Network module: one logger, one OkHttpClient and one Retrofit on
 * [ConfigURL.HIDDENTAG_URL] shared by every API below (absolute `@Url` calls use the same client).
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * jsonOptions is a plain property, not a Hilt binding, and provideRetrofit reads it directly.
     * With ignoreUnknownKeys, a reply that carries fields the models lack still decodes.
     */
    val jsonOptions: Json = Json {
        ignoreUnknownKeys = true // Response data에서 ignore 여부
        // A JSON null for a non-null field that has a default is replaced by that default.
        coerceInputValues = true
        // Request defaults such as app_gubun = 2 are written into request bodies.
        encodeDefaults = true
        // Nullable response fields without a default may be missing from the JSON.
        explicitNulls = false
    }

    @Provides
    @Singleton
    fun provideLoggerInterceptor(): HttpLoggingInterceptor {
        // HEADERS level logs request and response lines with their headers, but not the bodies.
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.HEADERS
        }
    }

    @Provides
    @Singleton
    fun provideOkhttpClient(
        interceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // Interceptors run in the order they are added. ServerOverrideInterceptor sees each
        // request first, so the logger records the request after any change it makes. The
        // 100-second limit applies separately to connect, read and write.
        return OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .addInterceptor(ServerOverrideInterceptor())
            .addInterceptor(interceptor).build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        okHttpClient: OkHttpClient
    ): Retrofit {
        // The converter is created for application/json, so serialized request bodies carry that
        // content type. The call adapter factory lets service methods return ApiResponse, which
        // wraps success and failure instead of throwing.
        return Retrofit.Builder()
            .baseUrl(ConfigURL.HIDDENTAG_URL)
            .client(okHttpClient)
            .addConverterFactory(jsonOptions.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .build()
    }

    /**
     * retrofit.create returns a proxy, and Retrofit checks a service method's annotations when
     * that method is first called.
     */
    @Provides
    @Singleton
    fun provideAccountApi(retrofit: Retrofit): AccountApi = retrofit.create(AccountApi::class.java)

    @Provides
    @Singleton
    fun provideChatApi(retrofit: Retrofit): ChatApi = retrofit.create(ChatApi::class.java)

    @Provides
    @Singleton
    fun provideCommonApi(retrofit: Retrofit): CommonApi = retrofit.create(CommonApi::class.java)

    @Provides
    @Singleton
    fun provideCommunityApi(retrofit: Retrofit): CommunityApi = retrofit.create(CommunityApi::class.java)

    @Provides
    @Singleton
    fun provideFakeReportApi(retrofit: Retrofit): FakeReportApi = retrofit.create(FakeReportApi::class.java)

    @Provides
    @Singleton
    fun provideLoginApi(retrofit: Retrofit): LoginApi = retrofit.create(LoginApi::class.java)

    @Provides
    @Singleton
    fun provideNetworkConnectionApi(retrofit: Retrofit): NetworkConnectionApi =
        retrofit.create(NetworkConnectionApi::class.java)

    @Provides
    @Singleton
    fun providePromotionApi(retrofit: Retrofit): PromotionApi = retrofit.create(PromotionApi::class.java)

    @Provides
    @Singleton
    fun provideScanApi(retrofit: Retrofit): ScanApi = retrofit.create(ScanApi::class.java)

    @Provides
    @Singleton
    fun provideScanHistoryApi(retrofit: Retrofit): ScanHistoryApi = retrofit.create(ScanHistoryApi::class.java)

    /**
     * Each provider follows the same one-line pattern, so a new API needs one more method of this
     * shape.
     */
    @Provides
    @Singleton
    fun provideSignUpApi(retrofit: Retrofit): SignUpApi = retrofit.create(SignUpApi::class.java)
}
