/*
 * Serializable wrapper that reads the badge list from the JSON key "list".
 */
package com.milenex.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppUserBadgeListWrapper(
    @SerialName("list")
    val appUserBadgeList: List<AppUserBadgeEntity>?
)
