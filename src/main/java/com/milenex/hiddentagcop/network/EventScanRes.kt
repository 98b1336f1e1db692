/*
 * Gson response model holding an integer result code and a nested scan record, each given a
 * default value.
 */
package com.milenex.hiddentagcop.network

import com.google.gson.annotations.SerializedName

data class EventScanRes(
    @SerializedName("resultCode")
    var resultCode: Int = 0,
    @SerializedName("scan")
    var scan: EventScanResModel = EventScanResModel(),
)
