/*
 * Immutable holder of snsuuid, type and appGubun, each nullable and without default.
 */
package com.milenex.chatdetail.manager

data class ExistSnsAppUser(
    val snsuuid: String?,
    val type: Int?,
    val appGubun: Int?,
)
