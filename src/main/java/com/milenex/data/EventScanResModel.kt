/*
 * Decodes one event scan result with kotlinx.serialization: the JSON key "rank" fills saveCnt, and
 * absent keys keep their defaults.
 */
package com.milenex.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventScanResModel(
    var type: Int = 0,
    var path: String = "",
    @SerialName("rank")
    var saveCnt: Int = 0,
    var no: Int = 0,
    var isAlreadyPart: Boolean = false
)
