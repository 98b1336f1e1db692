/*
 * Gson reads the response keys statusCode, status and data into these properties.
 */
package com.milenex.hiddentagcop.network

import com.google.gson.annotations.SerializedName

data class PushTokenResModel(
    @SerializedName("statusCode")
    var statusCode: Int = 0,
    @SerializedName("status")
    var status: String = "",
    @SerializedName("data")
    var data: Data1 = Data1(true)
) {
    /**
     * Nested type for the data object; the outer class's default builds it with isSuccess set to
     * true.
     */
    data class Data1(
        val isSuccess: Boolean
    )
}
