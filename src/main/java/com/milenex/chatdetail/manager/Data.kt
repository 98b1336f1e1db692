/*
 * Pairs a UserNo value with an access token string, neither nullable.
 */
package com.milenex.chatdetail.manager

data class Data(
    val user: UserNo,
    val accessToken: String,
)
