/*
 * A kotlinx-serializable request body with user number, content, category, language and name.
 */
package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With a default Json configuration, appFlag and no are left out of the encoded output while they
 * still hold 0.
 */
@Serializable
data class RequestQnAModel(   // API 통신시 request model
    @SerialName("user_no")
    val userNo: Int,
    val content: String,
    val category: Int,
    val lang: String,
    @SerialName("app_kind")
    val appFlag: Int = 0,
    val no: Int = 0,
    val name: String
)
