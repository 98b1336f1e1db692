/*
 * Serializable model holding a dormant member's name, mobile number and email, each possibly null.
 */
package com.milenex.luxurygenuineshop.network.models

import kotlinx.serialization.Serializable

@Serializable
data class DormantMemberResponse(
    val memberName: String?,
    val mobileNo: String?,
    val email: String?,
)
