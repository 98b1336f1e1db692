// Stand-in for Sandwich (com.github.skydoves:sandwich), which the package registry here does not
// serve. Only the members this app calls are written, from its callers.
package com.skydoves.sandwich

import retrofit2.Response

/** The outcome of one API call: a body on success, or why there is none. */
sealed interface ApiResponse<out T> {

    /** A 2xx response and its body. */
    data class Success<T>(val data: T) : ApiResponse<T>

    sealed interface Failure<T> : ApiResponse<T> {
        /** The server answered with a status outside 2xx (or a 2xx without the expected body). */
        data class Error<T>(val response: Response<*>) : Failure<T>

        /** No usable response: a network error, or a body that could not be read. */
        data class Exception<T>(val throwable: Throwable) : Failure<T> {
            val message: String? get() = throwable.message
        }
    }
}

/** The body of a [ApiResponse.Success], or null for any failure. */
fun <T> ApiResponse<T>.getOrNull(): T? = (this as? ApiResponse.Success<T>)?.data
