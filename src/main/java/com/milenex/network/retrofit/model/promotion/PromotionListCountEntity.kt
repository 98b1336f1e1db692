/*
 * Wraps count items in one kotlinx-serializable object whose single field is list.
 */
package com.milenex.network.retrofit.model.promotion

import kotlinx.serialization.Serializable

@Serializable
data class PromotionListCountEntity(
    val list: List<PromotionListCountItemEntity>,
)
