package com.pelrazo.distributionaar.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Asks the server whether a scanned code is a representative or a single code.
 */
@Keep
data class DistributionCodeScanReq(
    @SerializedName("code_type")
    var codeType: String = "",
    @SerializedName("code_no")
    var codeNo: String = "",
    @SerializedName("member_no")
    var memberNo: String = "",
    @SerializedName("lang")
    var lang: String = ""
)
