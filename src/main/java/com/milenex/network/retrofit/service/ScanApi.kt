/*
 * Declares a multipart POST to a caller-given address that sends an abnormal-scan model as the dto
 * part and one required image part, returning a Long inside the envelope.
 */
package com.milenex.network.retrofit.service

import com.milenex.data.request.RequestAbnormalScanEntity
import com.milenex.network.retrofit.response.HTApiResponse
import com.skydoves.sandwich.ApiResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface ScanApi {

    // 이상 상품 스캔 데이터 전송
    @Multipart
    @POST()
    suspend fun sendAbnormalScan(
        @Url server: String,
        @Part(value = "dto") body: RequestAbnormalScanEntity,
        @Part scanImage:MultipartBody.Part
    ): ApiResponse<HTApiResponse<Long>>

}
