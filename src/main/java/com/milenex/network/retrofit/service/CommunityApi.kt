/*
 * Declares the community board endpoints: multipart calls that create or update trade, tip, Q&A
 * and product review posts, GET calls that load one post's detail for a given user, and a raw
 * image download. Each create or update call sends its request model as the part named dto plus a
 * list of file parts, which may be empty, and gets an Int back inside the envelope. Detail calls
 * are keyed by post number and user number. downloadImage skips both the sandwich wrapper and the
 * envelope.
 */
package com.milenex.network.retrofit.service

import com.milenex.data.ResponseCommunityTipDetailEntity
import com.milenex.data.request.RequestQnAModel
import com.milenex.data.request.RequestReviewModel
import com.milenex.data.request.RequestTipModel
import com.milenex.data.request.RequestTradeModel
import com.milenex.data.request.RequestUpdateTradeModel
import com.milenex.data.request.ResponseCommunityQnADetailEntity
import com.milenex.data.request.ResponseCommunityReviewDetailEntity
import com.milenex.data.request.ResponseCommunityTradeDetailEntity
import com.milenex.network.retrofit.response.HTApiResponse
import com.skydoves.sandwich.ApiResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Query names are sent exactly as written, so they must match the server's spelling. The review
 * detail call is the only one here that uses snake_case names, user_no and review_no, and the only
 * one that needs a third number. The other detail calls send no and userNo.
 */
interface CommunityApi {

    // 거래게시물 생성
    @Multipart
    @POST("/api/app/trade")
    suspend fun createGenuineCommunityTrade(
        @Part("dto") requestTradeModel: RequestTradeModel,
        @Part files: List<MultipartBody.Part>
    ): ApiResponse<HTApiResponse<Int>>

    // 거래게시물 업데이트
    @Multipart
    @PUT("/api/app/trade")
    suspend fun updateGenuineCommunityTrade(
        @Part("dto") requestUpdateTradeModel: RequestUpdateTradeModel,
        @Part files: List<MultipartBody.Part>
    ): ApiResponse<HTApiResponse<Int>>

    // Tip 게시물 생성
    @Multipart
    @POST("/api/app/community/tip")
    suspend fun createGenuineCommunityTip(
        @Part("dto") requestTipModel: RequestTipModel,
        @Part files: List<MultipartBody.Part>
    ): ApiResponse<HTApiResponse<Int>>


    // QnA 게시물 생성
    @Multipart
    @POST("/api/app/community/debate")
    suspend fun createGenuineCommunityQnA(
        @Part("dto") requestQnAModel: RequestQnAModel,
        @Part files: List<MultipartBody.Part>
    ): ApiResponse<HTApiResponse<Int>>

    // 제품리뷰 게시물 생성
    @Multipart
    @POST("/api/app/community/productReview")
    suspend fun createGenuineCommunityReview(
        @Part("dto") requestReviewModel: RequestReviewModel,
        @Part files: List<MultipartBody.Part>
    ): ApiResponse<HTApiResponse<Int>>

    // 거래게시물 목록 상세 조회
    @GET("/api/app/trade/detail")
    suspend fun fetchGenuineCommunityTradeDetail(
        @Query("no") postNo: Int,
        @Query("userNo") userNo: Int,
    ): ApiResponse<HTApiResponse<ResponseCommunityTradeDetailEntity>>

    // QnA 게시물 목록 상세 조회
    @GET("/api/app/community/debate/detail")
    suspend fun fetchGenuineCommunityQnADetail(
        @Query("no") postNo: Int,
        @Query("userNo") userNo: Int,
    ): ApiResponse<HTApiResponse<ResponseCommunityQnADetailEntity>>

    // 제품리뷰 게시물 목록 상세 조회
    @GET("/api/app/community/productReview/detail")
    suspend fun fetchGenuineCommunityReviewDetail(
        @Query("no") postNo: Int,
        @Query("user_no") userNo: Int,
        @Query("review_no") reviewNo: Int
    ): ApiResponse<HTApiResponse<ResponseCommunityReviewDetailEntity>>


    // Tip 게시물 목록 상세 조회
    @GET("/api/app/community/tip/detail")
    suspend fun fetchGenuineCommunityTipDetail(
        @Query("no") postNo: Int,
        @Query("userNo") userNo: Int,
    ): ApiResponse<HTApiResponse<ResponseCommunityTipDetailEntity>>


    /**
     * Returns Retrofit's raw Response, so the caller gets the status and the body bytes directly.
     * The caller must check isSuccessful and read or close the body itself. An absolute imageUrl
     * replaces the base URL entirely.
     */
    @GET
    suspend fun downloadImage(@Url imageUrl: String): Response<ResponseBody>

}
