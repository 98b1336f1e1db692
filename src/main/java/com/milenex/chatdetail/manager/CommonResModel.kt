/*
 * Holds a shared response shape with a status code, status text and nullable boolean result.
 */
package com.milenex.chatdetail.manager

data class CommonResModel(
    val statusCode: Int,
    val status: String,
    val data: Boolean?, // true면 성공
)
