/*
 * Carries snsuuid, email and two integer codes as one immutable value with value equality.
 */
package com.milenex.network.retrofit.model

data class ExistSnsAppUser(
    val snsuuid: String,
    val type: Int,
    val appGubun: Int,
    val email: String,
)
