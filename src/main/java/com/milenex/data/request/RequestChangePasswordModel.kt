/*
 * Request body holding an id, password and two integer codes, serializable with
 * kotlinx.serialization.
 */
package com.milenex.data.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestChangePasswordModel(
    val id: String,
    val password: String,
    val appGubun: Int,
    val type: Int,
)
