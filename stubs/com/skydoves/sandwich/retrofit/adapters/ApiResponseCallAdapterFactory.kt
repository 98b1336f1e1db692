// Stand-in for Sandwich's Retrofit adapter (com.github.skydoves:sandwich-retrofit), which the
// package registry here does not serve. Written from this app's callers: it serves Retrofit
// interface functions declared as `suspend fun x(...): ApiResponse<T>`.
package com.skydoves.sandwich.retrofit.adapters

import com.skydoves.sandwich.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class ApiResponseCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A suspend function returning ApiResponse<T> reaches here as Call<ApiResponse<T>>.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val wrapped = getParameterUpperBound(0, returnType)
        if (getRawType(wrapped) != ApiResponse::class.java || wrapped !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, wrapped)
        return object : CallAdapter<Any?, Call<ApiResponse<Any?>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any?>): Call<ApiResponse<Any?>> = ApiResponseCall(call, bodyType == Unit::class.java)
        }
    }

    companion object {
        /**
         * This create takes no arguments, unlike Sandwich's, which also accepts an optional
         * CoroutineScope for running the calls.
         */
        @JvmStatic
        fun create(): ApiResponseCallAdapterFactory = ApiResponseCallAdapterFactory()
    }
}

/** Wraps every outcome of [delegate] in an ApiResponse, so the call itself never fails. */
private class ApiResponseCall(
    private val delegate: Call<Any?>,
    private val isUnit: Boolean
) : Call<ApiResponse<Any?>> {

    private fun wrap(response: Response<Any?>): ApiResponse<Any?> {
        val body = response.body()
        return when {
            !response.isSuccessful -> ApiResponse.Failure.Error(response)
            body != null -> ApiResponse.Success(body)
            isUnit -> ApiResponse.Success(Unit)
            else -> ApiResponse.Failure.Error(response)
        }
    }

    override fun enqueue(callback: Callback<ApiResponse<Any?>>) {
        delegate.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                callback.onResponse(this@ApiResponseCall, Response.success(wrap(response)))
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                callback.onResponse(this@ApiResponseCall, Response.success(ApiResponse.Failure.Exception(t)))
            }
        })
    }

    override fun execute(): Response<ApiResponse<Any?>> = Response.success(
        try {
            wrap(delegate.execute())
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
    )

    override fun clone(): Call<ApiResponse<Any?>> = ApiResponseCall(delegate.clone(), isUnit)
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
