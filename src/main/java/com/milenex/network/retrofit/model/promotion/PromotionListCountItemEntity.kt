/*
 * Pairs an integer type code with an integer cnt as one kotlinx-serializable value.
 */
package com.milenex.network.retrofit.model.promotion

import kotlinx.serialization.Serializable

@Serializable
data class PromotionListCountItemEntity(
    val type: Int,
    val cnt: Int,
)
