/*
 * Immutable request pairing a nickname string with non-null appGubun and type integers.
 */
package com.milenex.chatdetail.manager

data class ExistNicknameRequest(
    val nickname: String,
    val appGubun: Int,
    val type: Int,
)
