/*
 * Mutable serializable promotion scan result; defaults make every JSON key optional on decoding.
 */
package com.milenex.data.promotion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * saveCnt maps to the JSON key "rank" in both directions.
 */
@Serializable
data class PromotionScanResult(
    var type: Int = 0,
    var path: String = "",
    @SerialName("rank") var saveCnt: Int = 0,
    var no: Int = 0,
    var isAlreadyPart : Boolean = false
)
