/*
 * Holds one scan history record for kotlinx serialization; all nine fields are nullable, and
 * addressA is read and written under the key address_a.
 */
package com.milenex.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScanHistoryEntity(
    val data: String?,
    val iqrcategory: String?,
    val iqrindex: String?,
    val wmoption: String?,
    @SerialName("address_a") val addressA: String?,
    val customer: String?,
    val condition: IQRCondition?,
    val scancnt: Int?,
    val uniqtime: String?
)
