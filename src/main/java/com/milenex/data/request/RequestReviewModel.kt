/*
 * A kotlinx-serializable request body that adds a score and brand and product fields, several of
 * them under snake_case JSON keys.
 */
package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * score, brandNo, brandName and productName have no defaults, so decoding fails when any of them
 * is absent.
 */
@Serializable
data class RequestReviewModel(        // API 통신시 request model
    @SerialName("user_no")
    val userNo: Int,
    val content: String,
    val category: Int,
    val lang: String,
    @SerialName("app_kind")
    val appFlag: Int = 0,
    val no: Int = 0,
    val score: Int,
    @SerialName("brand_no")
    val brandNo: Int,
    @SerialName("brand_name")
    val brandName:String,
    @SerialName("product_name")
    val productName: String,
)
