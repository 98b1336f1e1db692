/*
 * Carries one scan result as a value that kotlinx.serialization can encode and decode; only type,
 * data, image and loadUrl must be given, and every other field has a default.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

/**
 * In the generated equals and hashCode, the image array is compared by reference, not by its
 * bytes.
 */
@Serializable
data class ScanResultModel(
    val checkCode: Int = 1,
    val type: Int,
    val data: String,
    val image: ByteArray,
    val loadUrl: String,
    val param: String = "",
    val uniqTime: String = "",
    val addressN: String = "",
    val addressA: String = "",
    val address: String = "",
    val isHiddenTag: Boolean = false,
    val isVCard: Boolean = false,
    val isBiz: Boolean = false,
    val isMachineVision: Boolean = false
    )
