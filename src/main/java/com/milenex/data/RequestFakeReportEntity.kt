/*
 * Holds the fields of a fake-item report request so kotlinx.serialization can encode and decode
 * it, with each property name used as its key unchanged.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

/**
 * Only iqrcategory and reg_gubun may be missing when decoding, defaulting to 0 and 1. Nullable
 * fields without defaults, such as srno, must still be present.
 */
@Serializable
data class RequestFakeReportEntity(
    val iqrcategory: Int? = 0,
    val idx: String,
    val srno: String?,
    val purchase_place: String,
    val purchase_item: String,
    val purchase_date: String,
    val reg_email: String,
    val reg_gps: String,
    val reg_country: String?,
    val reg_city: String?,
    val reg_address: String?,
    val device_os: Int,
    val device_imei: String,
    val app_gubun: Int,
    val server_gubun: Int?,
    val reg_gubun: Int? = 1,
    val user_no: Int
)
