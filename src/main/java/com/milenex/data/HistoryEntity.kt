/*
 * Holds one history record as a kotlinx.serialization data class, with one property per serialized
 * key.
 */
package com.milenex.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a key is missing. Only addressA is
 * renamed, and it reads the key address_a.
 */
@Serializable
data class HistoryEntity(
    val condition: Int = 0,
    @SerialName("address_a")
    val addressA: String? = null,
    val wmoption: String? = null,
    val data: String? = null,
    val iqrcategory: String? = null,
    val uniqtime: String? = null,
    val scancnt: Int? = 0,
    val customer: String? = null,
    val iqrindex: String? = null,
    val office: String? = null,
    val fax: String? = null,
    val tel: String? = null,
    val url: String? = null,
    val email: String? = null,
    val address: String? = null,
    val name: String? = null,
    val note: String? = null,
    val mobile: String? = null,
    val lon: String? = null,
    val lat: String? = null,
    val content: String? = null,
)
