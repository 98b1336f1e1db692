/*
 * Serializable tip request body whose properties map to snake_case JSON keys through SerialName.
 */
package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestTipModel(

    @SerialName("user_no") val userNo: Int,
    @SerialName("content") val content: String,
    @SerialName("category") val category: Int,
    @SerialName("lang") val lang: String,
    @SerialName("app_kind") val appFlag: Int = 0,
    @SerialName("no") val no: Int = 0
)
