/*
 * Review detail payload of three lists; each may be null but, having no default, must still appear
 * in the JSON.
 */
package com.milenex.data.request

import kotlinx.serialization.Serializable

@Serializable
data class ResponseCommunityReviewDetailEntity(
    val list: List<BrandReview>?,
    val registerList: List<RegisteredReview>?,
    val imgList: List<ImageData>?,
)
