/*
 * Serializable payload pairing a user number with a push token and app type.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

/**
 * A missing appGubun decodes as 2.
 */
@Serializable
data class PromotionFcmTokenData(
    val userNo : Int?,                  //회원	번호
    val pushToken : String?,
    val appGubun : Int? = 2,          // 앱구분
)
