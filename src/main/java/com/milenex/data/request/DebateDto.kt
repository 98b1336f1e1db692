package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One Q&A (debate) post as the detail API returns it.
 */
@Serializable
data class DebateDto(
    val name: String? = null,
    val category: Int? = null,
    val content: String? = null,
    @SerialName("app_kind") val appFlag: Int? = null,
)
