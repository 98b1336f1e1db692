/*
 * Wraps a login reply as a numeric code, status text and a Data payload.
 */
package com.milenex.chatdetail.manager

data class UserLoginResponse(
  val statusCode: Int,
  val status: String,
  val data: Data
)
