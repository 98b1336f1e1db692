/*
 * Declares two app-wide POSTs: saveExeApp uses a fixed path, and updateInnerPromotionToken posts
 * to a caller-given address.
 */
package com.milenex.network.retrofit.service

import com.milenex.data.request.RequestExeAppModel
import com.milenex.data.request.UpdateInnerPromotionFCMToken
import com.milenex.network.retrofit.response.HTApiResponse
import com.skydoves.sandwich.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface CommonApi {



    @POST("/api/app/auth/execute")
    suspend fun saveExeApp(
        @Body body: RequestExeAppModel
    ): ApiResponse<HTApiResponse<Boolean>>


    @POST
    suspend fun updateInnerPromotionToken(
        @Url server:String,
        @Body body: UpdateInnerPromotionFCMToken
    ): ApiResponse<HTApiResponse<Boolean>>


}
