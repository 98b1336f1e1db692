/*
 * Bundles user and promotion fields into one immutable value that kotlinx.serialization can encode
 * and Android can pass between components through the Parcelable generated by Parcelize.
 */
package com.milenex.data.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only isParted and gpsData have defaults, so decoding input that lacks them yields false and
 * null; every other field must be present.
 */
@Serializable
@Parcelize
data class ParticipatePromotion(
    val promotionInfoNo: Int,
    val pushTokenInfoNo: Int?,
    val userMasterNo: String?,
    val userName: String,
    val userGender: String,
    val userBirthYear: String,
    val userZipCode: String,
    val userAddress: String,
    val userContact: String,
    val isParted: Boolean = false,
    val gpsData: String? = null,
) : Parcelable
