/*
 * Serializable request body that carries a single integer history number.
 */
package com.milenex.data.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateNotificationReadStateEntity(
    val historyNo: Int,
)
