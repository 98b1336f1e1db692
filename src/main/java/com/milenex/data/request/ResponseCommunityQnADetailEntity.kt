/*
 * Deserializable Q&A detail payload pairing required image and debate lists.
 */
package com.milenex.data.request

import kotlinx.serialization.Serializable

@Serializable
data class ResponseCommunityQnADetailEntity(
    val imgDto: List<ImageDto>,
    val dto: List<DebateDto>
)
