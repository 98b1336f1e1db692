/*
 * Describes the request body for inserting a distribution code, mapping each property to a
 * snake_case JSON key through Gson's SerializedName.
 */
package com.pelrazo.distributionaar.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an empty instance can be filled in later through its var
 * setters.
 */
@Keep
data class DistributionCodeInsertReq(
    @SerializedName("in_out_reject_type")
    var inOutRejectType: String = "",
    @SerializedName("code_type")
    var codeType: String = "",
    @SerializedName("code_no")
    var codeNo: String = "",
    @SerializedName("member_no")
    var memberNo: String = "",
    @SerializedName("proc_company_no")
    var procCompanyNo: Int = 0,
    @SerializedName("lang")
    var lang: String = "lang"
)
