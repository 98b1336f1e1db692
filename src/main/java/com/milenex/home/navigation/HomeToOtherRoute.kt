/*
 * Describes the destinations reachable from the home screen as one closed set of serializable
 * route values, where each subclass's properties are the arguments carried to its destination. The
 * nested subclasses extend HomeNavigationRoute through this sealed parent.
 */
package com.milenex.home.navigation

import com.milenex.data.ChatListType
import com.milenex.data.CommunityType
import com.milenex.data.RankingType
import kotlinx.serialization.Serializable

/**
 * Being sealed, a `when` over these routes can be checked for exhaustiveness, so adding a
 * destination surfaces every unhandled branch.
 */
sealed class HomeToOtherRoute : HomeNavigationRoute() {
    @Serializable
    data class CommonWebView(val url: String) : HomeToOtherRoute()

    @Serializable
    data class CommunityList(val url: String) : HomeToOtherRoute()

    @Serializable
    data class CommunityDetail(
        val communityType: CommunityType,
        val url: String
    ) : HomeToOtherRoute()

    /**
     * Both numbers default to null, so a route can be built from the community type alone.
     */
    @Serializable
    data class CommunityWrite(
        val communityType: CommunityType,
        val postNo: Int? = null,
        val userNo: Int? = null,
    ) : HomeToOtherRoute()

    @Serializable
    data class ChatList(val chatListType: ChatListType) : HomeToOtherRoute()

    /**
     * The list type is nullable here, unlike in ChatList, so a detail route can be created without
     * one.
     */
    @Serializable
    data class ChatDetail(
        val url: String,
        val chatListType: ChatListType?
    ) : HomeToOtherRoute()

    @Serializable
    data class RankingList(
        val rankingType: RankingType?,
        val url: String
    ) : HomeToOtherRoute()

    /**
     * Destinations with no arguments are data objects.
     */
    @Serializable
    data object Setting : HomeToOtherRoute()

    @Serializable
    data object NotificationList : HomeToOtherRoute()

    @Serializable
    data object FakeReport : HomeToOtherRoute()

    @Serializable
    data class MoveWithLinkURL(val linkURL : String) : HomeToOtherRoute()
  
}
