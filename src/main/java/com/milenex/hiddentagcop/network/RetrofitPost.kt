package com.milenex.hiddentagcop.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.milenex.network.di.ServerOverrideInterceptor
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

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
            .addConverterFactory(GsonBodyConverterFactory(Gson()))
            .build()
    }

    /** JSON bodies through Gson (stands in for Retrofit's converter-gson, not among the dependencies). */
    private class GsonBodyConverterFactory(private val gson: Gson) : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            val adapter = gson.getAdapter(TypeToken.get(type))
            return Converter<ResponseBody, Any?> { body -> body.use { adapter.fromJson(it.charStream()) } }
        }

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody> {
            return Converter<Any?, RequestBody> { value ->
                gson.toJson(value, type).toRequestBody("application/json; charset=UTF-8".toMediaType())
            }
        }
    }
}
