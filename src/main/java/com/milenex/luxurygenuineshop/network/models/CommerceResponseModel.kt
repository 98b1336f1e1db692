/*
 * Serializable login result holding access and refresh tokens with their lifetimes, a
 * password-change flag, and nullable dormant and ordinary member payloads; every field may be
 * null.
 */
package com.milenex.luxurygenuineshop.network.models

import kotlinx.serialization.Serializable

@Serializable
data class CommerceResponseModel(
    val tokenType: String?,
    val accessToken: String?,
    val refreshToken: String?,
    val expiresIn: Int?,
    val refreshTokenExpiresIn: Int?,
    val passwordChangeRequired: Boolean?,
    val dormantMemberResponse: DormantMemberResponse?,
    val ordinaryMemberResponse: OrdinaryMemberResponse?,
)
