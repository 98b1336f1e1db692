package com.kakao.sdk.cert

import com.kakao.sdk.cert.model.SignStatusInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * @suppress
 * Cert API
 */
internal interface CertApi {
    /**
     * 서명 요청의 진행 상태 값을 가져온다.
     *
     * @param appKey 앱의 appKey
     * @param targetAppKey appKey가 아닌 다른 서비스앱의 appKey
     * @param txId 서명 요청의 tx_id
     */
    @GET("v1/api/cert/sign/check_status")
    fun checkSignStatus(
        @Header("Authorization") appKey: String,
        @Header("Target-Authorization") targetAppKey: String?,
        @Query("tx_id") txId: String
    ): Call<SignStatusInfo>
}
