package com.pelrazo.distributionaar.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A list of scanned codes to register for one company. The output request also names what the
 * list holds (codeGubun, e.g. "code").
 */
@Keep
data class DistributionCodeInsertListReq(
    @SerializedName("code_type")
    var codeType: String = "",
    @SerializedName("code_list")
    var codeList: ArrayList<String>? = null,
    @SerializedName("member_no")
    var memberNo: String = "",
    @SerializedName("proc_company_no")
    var companyNo: Int = 0,
    @SerializedName("lang")
    var lang: String = ""
) {
    @SerializedName("code_gubun")
    var codeGubun: String? = null

    constructor(
        codeType: String,
        codeList: ArrayList<String>?,
        memberNo: String,
        companyNo: Int,
        codeGubun: String,
        lang: String
    ) : this(codeType, codeList, memberNo, companyNo, lang) {
        this.codeGubun = codeGubun
    }
}
