/*
 * Wraps PromotionEntity items under one list field; kotlinx serialization requires PromotionEntity
 * itself to be serializable.
 */
package com.milenex.network.retrofit.model.promotion

import kotlinx.serialization.Serializable

@Serializable
data class PromotionListEntity(
    val list: List<PromotionEntity>,
)
