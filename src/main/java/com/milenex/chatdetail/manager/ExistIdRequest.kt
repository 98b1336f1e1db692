/*
 * Immutable request pairing an id string with appGubun and type integers.
 */
package com.milenex.chatdetail.manager

data class ExistIdRequest(
    val id: String,
    val appGubun: Int,
    val type: Int,
)
