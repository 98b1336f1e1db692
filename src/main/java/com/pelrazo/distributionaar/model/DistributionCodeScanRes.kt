/*
 * Gson maps the JSON keys response, status and err_msg here; @Keep keeps these fields from being
 * renamed when the code is shrunk.
 */
package com.pelrazo.distributionaar.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DistributionCodeScanRes(
    @SerializedName("response")
    var response: DistributionCodeScanModel,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("err_msg")
    var errMsg: String = ""
)
