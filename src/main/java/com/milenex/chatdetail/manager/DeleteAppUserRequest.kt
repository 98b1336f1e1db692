/*
 * Immutable request of three non-null Long values: no, appGubun and type.
 */
package com.milenex.chatdetail.manager

data class DeleteAppUserRequest(
    val no: Long,
    val appGubun: Long,
    val type: Long
)
