/*
 * Holds a request's fields in a kotlinx-serializable data class whose serialized keys are the
 * property names as written.
 */
package com.milenex.data.request

import kotlinx.serialization.Serializable

/**
 * Every property has a default (app_gubun 2, the rest zero or empty), so decoding accepts missing
 * keys.
 */
@Serializable
data class RequestCheckPromotionModel(
    val os: Int = 0,
    val lang: String = "",
    val gps: String = "",
    val imei: String = "",
    val scan_no: Int = 0,
    val user_no: Long = 0,
    val address_n: String = "",
    val address_a: String = "",
    val address: String = "",
    val iqr_category: String = "",
    val server_gubun: Int = 0,
    val app_gubun: Int = 2,
    val uniq_time: String = "",
    val fcm_token: String =""
)
