/*
 * Declares the sign-in calls: a check for an existing SNS account, the login itself, and a profile
 * fetch from a caller-given address. The profile fetch returns Retrofit's raw Response holding a
 * kotlinx JsonObject for the caller to parse, instead of the wrapped envelope.
 */
package com.milenex.network.retrofit.service

import com.milenex.network.retrofit.response.HTApiResponse
import com.milenex.network.retrofit.response.UserInfoResponse
import com.skydoves.sandwich.ApiResponse
import kotlinx.serialization.json.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface LoginApi {
    @GET("/api/app/auth/existSnsAppUser")
    suspend fun exitsSnsAppUser(
        @Query("snsuuid") snsUuid: String,
        @Query("type") type: Int,
        @Query("appGubun") appGubun: Int,
        @Query("email") email: String?
    ): ApiResponse<HTApiResponse<Boolean>>

    /**
     * Nullable queries such as snsuuid, id, password and email are dropped from the URL when null.
     * id is marked encoded, so the caller must pass it already URL-encoded.
     */
    @GET("/api/app/auth/login")
    suspend fun loginUser(
        @Query("snsuuid") snsUuid: String?,// SNS UUID
        @Query("deviceImei") deviceImei: String, // 디바이스 IMEI
        @Query("deviceOs") deviceOs: Int, // 디바이스 OS
        @Query("type") type: Int, // SNS 로그인 타입
        @Query("appGubun") appGubun: Int, // 어플 구분 번호
        @Query(value = "id", encoded = true) userId: String?, // 아이디
        @Query("password") password: String?, // 비밀번호
        @Query("lang") language: String, // 언어설정
        @Query("email") email: String?,
    ): ApiResponse<HTApiResponse<UserInfoResponse>>


    @GET
    suspend fun fetchNaverUserProfile(
        @Url server: String,
        @Header("Authorization") accessToken: String
    ): Response<JsonObject> // 응답은 JSON 형태
}
