/*
 * Serializable model pairing a member's duplicateKey with a sign-up date-time string, both
 * nullable.
 */
package com.milenex.luxurygenuineshop.network.models

import kotlinx.serialization.Serializable

@Serializable
data class OrdinaryMemberResponse(
    val duplicateKey: String?,
    val signUpDateTime: String?,
)
