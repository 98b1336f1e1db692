/*
 * Declares the community data contract as suspend calls. It loads a single trade, review, QnA or
 * tip post as its own detail entity, creates posts of those four kinds (and updates trades) from a
 * request model plus multipart image parts, and fetches a raw image body by URL. Creation and
 * update report only a Boolean outcome, so callers get no detail about why a write failed.
 */
package com.milenex.repository.network.community

import com.milenex.data.ResponseCommunityTipDetailEntity
import com.milenex.data.request.RequestQnAModel
import com.milenex.data.request.RequestReviewModel
import com.milenex.data.request.RequestTipModel
import com.milenex.data.request.RequestTradeModel
import com.milenex.data.request.RequestUpdateTradeModel
import com.milenex.data.request.ResponseCommunityQnADetailEntity
import com.milenex.data.request.ResponseCommunityReviewDetailEntity
import com.milenex.data.request.ResponseCommunityTradeDetailEntity

import okhttp3.MultipartBody
import okhttp3.ResponseBody

interface CommunityRepository {
    /**
     * Every detail fetch takes both a post number and a user number, and each post kind has its
     * own response entity type.
     */
    suspend fun fetchCommunityTradeDetail(postNo: Int, userNo: Int): ResponseCommunityTradeDetailEntity
    suspend fun fetchCommunityReviewDetail(postNo: Int, userNo: Int): ResponseCommunityReviewDetailEntity
    suspend fun fetchCommunityQnADetail(postNo: Int, userNo: Int): ResponseCommunityQnADetailEntity
    suspend fun fetchCommunityTipDetail(postNo: Int, userNo: Int): ResponseCommunityTipDetailEntity

    /**
     * images may be an empty list when the post has no pictures.
     */
    suspend fun createGenuineCommunityTrade(requestModel: RequestTradeModel, images: List<MultipartBody.Part>): Boolean
    /**
     * Trade is the only post kind here with an update call, and it takes a separate request model
     * from trade creation.
     */
    suspend fun updateGenuineCommunityTrade(requestModel: RequestUpdateTradeModel, images: List<MultipartBody.Part>): Boolean
    /**
     * Review, QnA and tip creation share the trade creation shape: a kind-specific request model
     * plus image parts, returning a Boolean.
     */
    suspend fun createGenuineCommunityReview(requestModel: RequestReviewModel, images: List<MultipartBody.Part>): Boolean
    suspend fun createGenuineCommunityQnA(requestModel: RequestQnAModel, images: List<MultipartBody.Part>): Boolean
    suspend fun createGenuineCommunityTip(requestModel: RequestTipModel, images: List<MultipartBody.Part>): Boolean

    /**
     * The raw OkHttp ResponseBody is returned, so the caller must close it after reading; null
     * when the download fails.
     */
    suspend fun downloadImage(url: String): ResponseBody?

}
