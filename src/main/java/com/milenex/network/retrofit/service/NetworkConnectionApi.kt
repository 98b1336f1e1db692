/*
 * Declares a bare GET to a caller-given address whose raw Response shows whether the server
 * answers.
 */
package com.milenex.network.retrofit.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface NetworkConnectionApi {

    @GET
    suspend fun checkServerStatus(@Url server:String): Response<ResponseBody>
}
