/*
 * Declares the account endpoints that Retrofit turns into suspend HTTP calls: profile update,
 * password change and reset mail, account deletion, token refresh, full user info, badges, device
 * registration and push token saving. Every call returns a sandwich ApiResponse wrapping the
 * server's HTApiResponse envelope, so failures come back as failure values rather than thrown
 * exceptions. updateUserInfo is multipart: the request model goes out as the part named req, and
 * an optional image part is left out when null. deleteUserInfo is the only call whose full address
 * comes from the caller; the rest use fixed /api/app paths.
 */
package com.milenex.network.retrofit.service

import com.milenex.data.AppUserBadgeListWrapper
import com.milenex.data.CreateAppUserDeviceData
import com.milenex.data.FcmTokenData
import com.milenex.data.FindPasswordEntity
import com.milenex.data.FullUserInfoEntity
import com.milenex.data.PromotionFcmTokenData
import com.milenex.data.UserTokenDTO
import com.milenex.data.request.RequestChangePasswordModel
import com.milenex.data.request.RequestCreateAppUserDevice
import com.milenex.data.request.RequestDeleteUserInfoModel
import com.milenex.data.request.RequestSendEmailModel
import com.milenex.data.request.RequestUpdateInfoModel
import com.milenex.data.request.RequestUpdateUserBadgeModel
import com.milenex.network.retrofit.response.HTApiResponse
import com.skydoves.sandwich.ApiResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface AccountApi {

    // 계정 정보 업데이트
    @Multipart
    @PUT("/api/app/auth/updateAppUser")
    suspend fun updateUserInfo(
        @Part("req") body: RequestUpdateInfoModel,
        @Part userImagePath: MultipartBody.Part?
    ): ApiResponse<HTApiResponse<Boolean>>


    /**
     * Posts to the same path as savePromotionFcmToken; the two calls differ only in the body type
     * they serialize.
     */
    @POST("/api/app/auth/saveFcmToken")
    suspend fun saveFcmToken(
        @Body body: FcmTokenData
    ):ApiResponse<HTApiResponse<Boolean>>

    @POST("/api/app/auth/updateAppUserPassword")
    suspend fun updatePassword(
        @Body body: RequestChangePasswordModel
    ): ApiResponse<HTApiResponse<Boolean>>



    @HTTP(method = "DELETE", hasBody = true)
    suspend fun deleteUserInfo(
        @Url server: String,
        @Body body: RequestDeleteUserInfoModel
    ): ApiResponse<HTApiResponse<Boolean>>

    /**
     * Both the access token and the user number travel in the query string, and the token payload
     * comes back as UserTokenDTO inside the envelope.
     */
    @GET("/api/app/auth/refresh/token")
    suspend fun refreshUserToken(
        @Query("accessToken") accessToken: String,
        @Query("no") userMasterNo: Long
    ): ApiResponse<HTApiResponse<UserTokenDTO>>

    /**
     * Unlike refreshUserToken, this call takes the user number as text, so callers convert it
     * before calling.
     */
    @GET("/api/app/auth/appUserInfo")
    suspend fun fetchUserFullInfo(
        @Query("no") userMasterNo: String,
    ): ApiResponse<HTApiResponse<FullUserInfoEntity>>

    /**
     * Sends the user number under the query name userNo, not no as fetchUserFullInfo does.
     */
    @GET("/api/app/auth/badge")
    suspend fun fetchAllBadge(
        @Query("userNo") userMasterNo: String,
    ): ApiResponse<HTApiResponse<AppUserBadgeListWrapper>>

    @PUT("/api/app/auth/updateUserBadge")
    suspend fun updateUserBadge(
        @Body body: RequestUpdateUserBadgeModel
    ): ApiResponse<HTApiResponse<Boolean>>

    @POST("/api/app/sendEmail/password")
    suspend fun getPasswordSendEmail(
        @Body body: RequestSendEmailModel
    ): ApiResponse<HTApiResponse<FindPasswordEntity>>

    @POST("/api/app/auth/createAppUserDevice")
    suspend fun createAppUserDevice(
        @Body body: RequestCreateAppUserDevice
    ): ApiResponse<HTApiResponse<CreateAppUserDeviceData>>

    @POST("/api/app/auth/saveFcmToken")
    suspend fun savePromotionFcmToken(
        @Body body: PromotionFcmTokenData
    ): ApiResponse<HTApiResponse<Boolean>>
}
