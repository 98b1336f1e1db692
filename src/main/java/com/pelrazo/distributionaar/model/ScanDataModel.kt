/*
 * Holds one scanned codeNo with its status and errorMsg; Gson fills each field from the JSON key
 * of the same name.
 */
package com.pelrazo.distributionaar.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScanDataModel (
    @SerializedName("codeNo")
    var codeNo:String = "",
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("errorMsg")
    var errorMsg: String = ""
)
