/*
 * Holds one scanned code record as a serializable data class, with required scan fields set at
 * construction and optional contact fields left mutable and null until assigned.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

@Serializable
data class DeviceTag(
    val id: Long = 0,
    val iqrCategory: String,
    val iqrIndex: String,
    val condition: Int,
    val serialNumber: String,
    val addressA: String,
    val image: ByteArray?,
    val customer: String = "",
    val scanCnt: Int,
    val uniqTime: String,
    val wmoption: String,
    val isVCard: Boolean,

    var office: String? = null,
    var fax: String? = null,
    var tel: String? = null,
    var url: String? = null,
    var email: String? = null,
    var address: String? = null,
    var name: String? = null,
    var note: String? = null,
    var mobile: String? = null,
    var lon: String? = null,
    var lat: String? = null,
    var content: String? = null
) {
    override fun toString(): String {
        // Joins five fields as key=value pairs separated by &; address is the nullable var rather
        // than addressA, so an unset one appears as null.
        return "iqrCategory=$iqrCategory" +
                "&serialNumber=$serialNumber" +
                "&address=$address" +
                "&image=$image" +
                "&uniqTime=$uniqTime"
    }
}
