package com.pelrazo.distributionaar.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Company list reply. result "1" means the list is filled; level is the number of levels the
 * company may choose (read as text, then as a number).
 */
@Keep
data class CompanyListRes(
    @SerializedName("result")
    var result: Any? = null,
    @SerializedName("companyList")
    var companyList: List<Company> = listOf(),
    @SerializedName("level")
    var level: Any? = null
) {
    @Keep
    data class Company(
        @SerializedName("name")
        var name: String = "",
        @SerializedName("no")
        var no: Int = 0
    )
}
