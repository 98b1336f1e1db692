/*
 * Declares the sign-up calls: account creation posted to a caller-given address, existence checks
 * for nickname and id, and the country list. The country list comes back as a bare list without
 * the HTApiResponse envelope.
 */
package com.milenex.network.retrofit.service

import com.milenex.data.CountryModel
import com.milenex.network.retrofit.model.AccountEntity
import com.milenex.network.retrofit.response.HTApiResponse
import com.skydoves.sandwich.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface SignUpApi {

    @POST
    suspend fun createAccount(
        @Url server: String,
        @Body body: AccountEntity
    ): ApiResponse<HTApiResponse<Boolean>>


    /**
     * Both existence checks send the same appGubun and type pair alongside the value being
     * checked, and each returns a Boolean inside the envelope.
     */
    @GET("/api/app/auth/existNickname")
    suspend fun getExistNickName(
        @Query("nickname") nickeName: String,
        @Query("appGubun") appGubun: Int,
        @Query("type") type: Int,
    ): ApiResponse<HTApiResponse<Boolean>>

    @GET("/api/app/auth/existId")
    suspend fun getExistUserEmail(
        @Query("id") userEmail: String,
        @Query("appGubun") appGubun: Int,
        @Query("type") type: Int,
    ): ApiResponse<HTApiResponse<Boolean>>

    // 국가리스트
    @GET
    suspend fun fetchAllCountry(
        @Url server: String
    ): ApiResponse<List<CountryModel>>

}
