/*
 * Pairs a userNo with one Int value for each of nine product categories, from beauty to etc.
 */
package com.milenex.chatdetail.manager

data class UserLikeCategory(
  val userNo      : Int,
  val beauty      : Int,
  val fashion     : Int,
  val child       : Int,
  val food        : Int,
  val living      : Int,
  val homeAppliances    : Int,
  val householdGoods    : Int,
  val health            : Int,
  val etc               : Int
)
