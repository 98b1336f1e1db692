/*
 * Declares a POST to a caller-given address that sends only the gen query and a Content-Type
 * chosen per call. It decodes the reply as a bare HistoryEntity list with no envelope.
 */
package com.milenex.network.retrofit.service

import com.milenex.data.HistoryEntity
import com.skydoves.sandwich.ApiResponse
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ScanHistoryApi {

    // 스캔 결과 조회
    @POST()
    suspend fun fetchScanResultLatest(
        @Header("Content-Type") contentType: String,
        @Url server:String,
        @Query("gen") generator: String
    ): ApiResponse<List<HistoryEntity>>

}
