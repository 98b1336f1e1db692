/*
 * Holds one promotion record as an immutable data class that kotlinx.serialization can encode and
 * decode, with its text fields kept as unparsed strings.
 */
package com.milenex.network.retrofit.model.promotion

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding treats each key as optional: an absent saveCount
 * becomes 0 and an absent winRank becomes null. Under default Json settings, an explicit JSON null
 * is accepted only by the nullable properties.
 */
@Serializable
data class PromotionEntity(
    val useYn: Boolean = true,
    val innerPromotionType: Int = 0,
    val promotionInfoNo: Int = 0,
    val pushTokenInfoNo: Int? = null,
    val promotionType: Int = 0,
    val promotionName: String = "",
    val customerName: String = "",
    val startDt: String = "",
    val endDt: String = "",
    val promotionPartTime: String = "",
    val saveCount: Int =0,
    val promotionRank: Int = 0,
    val userName: String = "",
    val userPhoneNumber: String = "",
    val userBirthYear: String = "",
    val userAge: Int = 0,
    val userAddress: String = "",
    val isParted: Boolean = false,
    val landingPath: String? = "",
    val totalCount: Int? = 0,
    val isEnded: Boolean = false,
    val lang: String? = null,
    val winRank: Int? = null
)
