/*
 * Each method returns an unexecuted Retrofit Call, which the caller must enqueue or execute; every
 * POST sends its request model as the body, turned to JSON by the Retrofit instance's converter.
 */
package com.pelrazo.distributionaar.api.common

import com.pelrazo.distributionaar.model.CompanyListRes
import com.pelrazo.distributionaar.model.DistributionCodeInsertListReq
import com.pelrazo.distributionaar.model.DistributionCodeInsertListRes
import com.pelrazo.distributionaar.model.DistributionCodeInsertReq
import com.pelrazo.distributionaar.model.DistributionCodeInsertRes
import com.pelrazo.distributionaar.model.DistributionCodeScanReq
import com.pelrazo.distributionaar.model.DistributionCodeScanRes
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Distribution endpoints, relative to RetrofitHelperDistribution's base URL. The company list is
 * fetched from a full URL that carries its own encrypted query.
 */
interface DistributionCommonAPI {
    @GET
    fun getCompanyListData(@Url path: String): Call<CompanyListRes>

    @POST("mobile/inout/m_scan_code.rdi")
    fun getScanDistributionData(@Body dto: DistributionCodeScanReq): Call<DistributionCodeScanRes>

    @POST("mobile/inout/m_insert_code.rdi")
    fun postScanInsertRepInout(@Body dto: DistributionCodeInsertReq): Call<DistributionCodeInsertRes>

    /**
     * Input, output and reject lists share one request and response type; only the endpoint path
     * tells them apart.
     */
    @POST("mobile/inout/m_insert_input_list.rdi")
    fun postScanInsertRepInputList(@Body dto: DistributionCodeInsertListReq): Call<DistributionCodeInsertListRes>

    @POST("mobile/inout/m_insert_output_list.rdi")
    fun postScanInsertRepOutputList(@Body dto: DistributionCodeInsertListReq): Call<DistributionCodeInsertListRes>

    @POST("mobile/inout/m_insert_reject_list.rdi")
    fun postScanInsertRepRejectList(@Body dto: DistributionCodeInsertListReq): Call<DistributionCodeInsertListRes>
}
