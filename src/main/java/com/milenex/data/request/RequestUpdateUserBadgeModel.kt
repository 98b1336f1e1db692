/*
 * Holds a user number and a badge number for kotlinx.serialization, keyed by their property names.
 */
package com.milenex.data.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestUpdateUserBadgeModel(
    val userNo: Long,
    val badgeNo: Int
)
