package com.pelrazo.distributionaar.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * codeType "0" is a representative code covering startNo..endNo, "1" a single code; codeCnt is how
 * many codes it stands for.
 */
@Keep
data class DistributionCodeScanModel(
    @SerializedName("code_type")
    var codeType: String = "",
    @SerializedName("start_no")
    var startNo: String = "",
    @SerializedName("end_no")
    var endNo: String = "",
    @SerializedName("code_cnt")
    var codeCnt: Int = 0
)
