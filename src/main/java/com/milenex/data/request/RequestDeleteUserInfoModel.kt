/*
 * Serializable payload of three numbers, encoded under keys identical to its property names.
 */
package com.milenex.data.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestDeleteUserInfoModel(
    val no: Long,
    val appGubun: Int,
    val type: Long
)
