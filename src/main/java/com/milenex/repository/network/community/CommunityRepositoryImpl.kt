/*
 * Turns community API calls for tip, trade, QnA and review posts into plain results for callers.
 * Each call goes through the injected CommunityApi and is unwrapped with sandwich's getOrNull, so
 * a failed request becomes null before any further check. The detail fetchers return the post
 * entity only when the response envelope reports HTTP 200 and carries data. In every other case
 * they throw IllegalArgumentException with the localized network-check message. The create and
 * update calls report the outcome as a Boolean instead, and image download yields the raw body or
 * null.
 */
package com.milenex.repository.network.community

import android.content.Context
import com.milenex.data.ResponseCommunityTipDetailEntity
import com.milenex.data.request.RequestQnAModel
import com.milenex.data.request.RequestReviewModel
import com.milenex.data.request.RequestTipModel
import com.milenex.data.request.RequestTradeModel
import com.milenex.data.request.RequestUpdateTradeModel
import com.milenex.data.request.ResponseCommunityQnADetailEntity
import com.milenex.data.request.ResponseCommunityReviewDetailEntity
import com.milenex.data.request.ResponseCommunityTradeDetailEntity
import com.milenex.designsystem.R
import com.milenex.network.retrofit.service.CommunityApi
import com.milenex.network.retrofit.service.FakeReportApi
import com.skydoves.sandwich.getOrNull
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.HttpURLConnection
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.ResponseBody

/**
 * The application Context is used only to resolve the error message string. No state is kept
 * between calls, so the methods can be called in any order.
 */
class CommunityRepositoryImpl @Inject constructor(
    @ApplicationContext val context: Context,
    val communityApi: CommunityApi,
    val fakeReportApi: FakeReportApi
) : CommunityRepository {
    override suspend fun fetchCommunityTipDetail(
        postNo: Int,
        userNo: Int
    ): ResponseCommunityTipDetailEntity {
        // getOrNull gives null for any sandwich failure, so a transport error and an HTTP error
        // both end in the final else branch with the same message.
        val baseResponse =
            communityApi.fetchGenuineCommunityTipDetail(postNo, userNo).getOrNull()

        return if (baseResponse != null) {
            // statusCode is read from the body envelope, not from the HTTP status line. A
            // successful call whose envelope reports, say, 404 still throws here.
            when (baseResponse.statusCode) {
                HttpURLConnection.HTTP_OK -> {
                    // A 200 envelope with null data counts as a failure, so callers get either a
                    // non-null entity or the exception, never null.
                    baseResponse.data
                        ?: throw IllegalArgumentException(context.getString(R.string.error_check_network))
                }

                else -> throw IllegalArgumentException(context.getString(R.string.error_check_network))
            }
        } else throw IllegalArgumentException(context.getString(R.string.error_check_network))
    }

    /**
     * Follows the same unwrap-and-throw path as the tip detail, returning the trade entity.
     */
    override suspend fun fetchCommunityTradeDetail(
        postNo: Int,
        userNo: Int
    ): ResponseCommunityTradeDetailEntity {
        val baseResponse =
            communityApi.fetchGenuineCommunityTradeDetail(postNo, userNo).getOrNull()

        return if (baseResponse != null) {
            when (baseResponse.statusCode) {
                HttpURLConnection.HTTP_OK -> {
                    baseResponse.data
                        ?: throw IllegalArgumentException(context.getString(R.string.error_check_network))
                }

                else -> throw IllegalArgumentException(context.getString(R.string.error_check_network))
            }
        } else throw IllegalArgumentException(context.getString(R.string.error_check_network))
    }

    /**
     * Follows the same unwrap-and-throw path, returning the QnA entity.
     */
    override suspend fun fetchCommunityQnADetail(
        postNo: Int,
        userNo: Int
    ): ResponseCommunityQnADetailEntity {
        val baseResponse =
            communityApi.fetchGenuineCommunityQnADetail(postNo, userNo).getOrNull()

        return if (baseResponse != null) {
            when (baseResponse.statusCode) {
                HttpURLConnection.HTTP_OK -> {
                    baseResponse.data
                        ?: throw IllegalArgumentException(context.getString(R.string.error_check_network))
                }

                else -> throw IllegalArgumentException(context.getString(R.string.error_check_network))
            }
        } else throw IllegalArgumentException(context.getString(R.string.error_check_network))
    }

    /**
     * Follows the same unwrap-and-throw path, returning the review entity.
     */
    override suspend fun fetchCommunityReviewDetail(
        postNo: Int,
        userNo: Int
    ): ResponseCommunityReviewDetailEntity {
        val baseResponse =
            communityApi.fetchGenuineCommunityReviewDetail(postNo, userNo, postNo).getOrNull()

        return if (baseResponse != null) {
            when (baseResponse.statusCode) {
                HttpURLConnection.HTTP_OK -> {
                    baseResponse.data
                        ?: throw IllegalArgumentException(context.getString(R.string.error_check_network))
                }

                else -> throw IllegalArgumentException(context.getString(R.string.error_check_network))
            }
        } else throw IllegalArgumentException(context.getString(R.string.error_check_network))
    }

    /**
     * Success means a response came back and its data is non-null. The envelope's statusCode is
     * not checked here. Any failure yields false instead of throwing, so callers must inspect the
     * result.
     */
    override suspend fun createGenuineCommunityTrade(
        requestModel: RequestTradeModel,
        images: List<MultipartBody.Part>
    ): Boolean {
        val result =
            communityApi.createGenuineCommunityTrade(
                requestModel,
                images
            ).getOrNull()

        return if (result?.data != null) {
            true
        } else return false
    }

    /**
     * Applies the same Boolean rule as trade creation to a review request and its image parts.
     */
    override suspend fun createGenuineCommunityReview(
        requestModel: RequestReviewModel,
        images: List<MultipartBody.Part>
    ): Boolean {
        val result =
            communityApi.createGenuineCommunityReview(
                requestModel,
                images
            ).getOrNull()

        return if (result?.data != null) {
            true
        } else return false
    }

    /**
     * Applies the same Boolean rule to a QnA request.
     */
    override suspend fun createGenuineCommunityQnA(
        requestModel: RequestQnAModel,
        images: List<MultipartBody.Part>
    ): Boolean {
        val result =
            communityApi.createGenuineCommunityQnA(requestModel, images).getOrNull()

        return if (result?.data != null) {
            true
        } else return false
    }

    /**
     * Applies the same Boolean rule to a tip request.
     */
    override suspend fun createGenuineCommunityTip(
        requestModel: RequestTipModel,
        images: List<MultipartBody.Part>
    ): Boolean {
        val result =
            communityApi.createGenuineCommunityTip(requestModel, images).getOrNull()

        return if (result?.data != null) {
            true
        } else return false
    }

    /**
     * Applies the same Boolean rule to an edit of an existing trade post, sending the update model
     * with its image parts.
     */
    override suspend fun updateGenuineCommunityTrade(
        requestModel: RequestUpdateTradeModel,
        images: List<MultipartBody.Part>
    ): Boolean {
        val result =
            communityApi.updateGenuineCommunityTrade(requestModel, images).getOrNull()

        return if (result?.data != null) {
            true
        } else return false
    }

    /**
     * Returns the body only for a 2xx HTTP response. A non-2xx status or any exception thrown by
     * the call both give null, so a null result doesn't tell the caller which case happened.
     */
    override suspend fun downloadImage(url: String): ResponseBody? {
        return try {
            val response = communityApi.downloadImage(url)
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
