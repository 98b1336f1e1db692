/*
 * Bundles one user's profile, optional rank info and six Long activity counters into one immutable
 * serializable value.
 */
package com.milenex.chatdetail.manager

import com.milenex.data.AppUserRankInfoEntity
import com.milenex.data.UserInfoEntity
import kotlinx.serialization.Serializable

/**
 * The generated serializer needs UserInfoEntity and AppUserRankInfoEntity to be serializable as
 * well.
 */
@Serializable
data class UserData(
  val appUserInfo             : UserInfoEntity,
  val appUserRankInfo         : AppUserRankInfoEntity?,
  val userBuyCounter          : Long,
  val userSellCounter         : Long,
  val userLikeCounter         : Long,
  val userScanCounter         : Long,
  val userCommunityCounter    : Long,
  val userCommentCounter      : Long
)
