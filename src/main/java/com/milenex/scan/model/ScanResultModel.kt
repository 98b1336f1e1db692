/*
 * Holds one scan result as an immutable value that can travel through Android Parcels and kotlinx
 * serialization.
 */
package com.milenex.scan.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Callers must give type, data, image and loadUrl; every other field has a default.
 */
@Parcelize
@Serializable
data class ScanResultModel(
    val checkCode: Int = 1,
    val type: Int,
    val data: String,
    val image: ByteArray,
    val loadUrl: String,
    val param: String = "",
    val addressN: String = "",
    val addressA: String = "",
    val address: String = "",
    val isHiddenTag: Boolean = false,
    val isVCard: Boolean = false,
):Parcelable
