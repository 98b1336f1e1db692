/*
 * Holds a user's no, nickname and image string as one immutable value.
 */
package com.milenex.chatdetail.manager

data class UserNo(
  val no            : Long,
  val userNickname  : String,
  val userImg       : String


  )
