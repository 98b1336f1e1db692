/*
 * Bundles one user's profile, rank, badges, declarations and six activity counters into a single
 * record, any part of which may be null.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

/**
 * The compiler plugin requires every nested type here to be serializable as well.
 */
@Serializable
data class FullUserInfoEntity(
    val appUserInfo: UserInfoEntity?,
    val appUserRankInfo: AppUserRankInfoEntity?,
    val appUserBadgeList: AppUserBadgeListWrapper?,
    val userDeclarationList: UserDeclarationListWrapper?,
    val userBuyCounter: Int?,
    val userSellCounter: Int?,
    val userLikeCounter: Int?,
    val userScanCounter: Int?,
    val userCommunityCounter: Int?,
    val userCommentCounter: Int?
)
