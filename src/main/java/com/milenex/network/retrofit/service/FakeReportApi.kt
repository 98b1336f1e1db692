/*
 * Declares one multipart upload that posts a fake-case report model as the dto part with optional
 * label and product image parts; null parts are left out of the request.
 */
package com.milenex.network.retrofit.service

import com.milenex.data.RequestFakeReportEntity
import com.milenex.network.retrofit.response.HTApiResponse
import com.skydoves.sandwich.ApiResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FakeReportApi {

    @Multipart
    @POST("/api/app/community/fakeCase")
    suspend fun createRequestFakeCaseCreateDto(
        @Part("dto") requestFakeReportEntity: RequestFakeReportEntity?,
        @Part label_img: MultipartBody.Part?,
        @Part product_img: MultipartBody.Part?,
    ): ApiResponse<HTApiResponse<Int>>



}
