/*
 * Gson-mapped scan result where the JSON key "rank" fills saveCnt; all-default fields let
 * EventScanResModel() stand for an empty result.
 */
package com.milenex.hiddentagcop.network

import com.google.gson.annotations.SerializedName

data class EventScanResModel(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("path")
    val path: String = "",

    @SerializedName("rank")
    val saveCnt: Int = 0,

    @SerializedName("no")
    private val no: Int = 0,

    @SerializedName("isAlreadyPart")
    val isAlreadyPart: Boolean = false,
)
