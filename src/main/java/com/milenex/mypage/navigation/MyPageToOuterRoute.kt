/*
 * Declares nested route types under the sealed class MyPageToOuterRoute, each marked @Serializable
 * so kotlinx.serialization can encode a route and its constructor fields as one value. Data
 * classes carry the arguments a destination needs, and data objects carry none.
 */
package com.milenex.mypage.navigation

import com.milenex.data.ChatListType
import com.milenex.data.CommunityType
import kotlinx.serialization.Serializable

/**
 * 경로 :
 * MyPage -> Outer
 */
sealed class MyPageToOuterRoute : MyPageNavigationRoute() {

    /**
     * ChatList extends MyPageNavigateMainRoute, not MyPageToOuterRoute, so it is not a case of
     * this sealed hierarchy even though it is nested here.
     */
    @Serializable
    data class ChatList(val chatListType: ChatListType) : MyPageNavigateMainRoute()

    @Serializable
    data class MyTradeRecord(val myTradeType: MyTradeType) : MyPageToOuterRoute()

    /**
     * kotlinx.serialization encodes these fields under their property names by default, so
     * renaming one changes the encoded key.
     */
    @Serializable
    data class HistoryDetail(
        val iqrIndex: Int,
        val iqrCategory: Int,
        val data: String,
        val condition: Int,
    ) :
        MyPageToOuterRoute()

    @Serializable
    data object MyProduct : MyPageToOuterRoute()

    @Serializable
    data object BlockUserList : MyPageToOuterRoute()

    @Serializable
    data class CommunityActivityRecord(val communityActivityType : CommunityActivityType) : MyPageToOuterRoute()

    @Serializable
    data class MyActivityRecord(val myActivityType: MyActivityType) : MyPageToOuterRoute()

    /**
     * CommunityType comes from com.milenex.data and must itself be serializable for this class to
     * compile with the serialization plugin.
     */
    @Serializable
    data class CommunityWrite(val postNo:Int, val userNo:Int, val communityType:CommunityType):MyPageToOuterRoute()

    @Serializable
    data object MyLabels : MyPageToOuterRoute()

    /**
     * From here to the end, each route extends MyPageNavigationRoute directly, so an exhaustive
     * when over MyPageToOuterRoute does not list them.
     */
    @Serializable
    data object BookMark : MyPageNavigationRoute()

    @Serializable
    data class ChatDetail(val type: ChatListType) : MyPageNavigationRoute()

    @Serializable
    data object EditBadge : MyPageNavigationRoute()

    @Serializable
    data object FakeReport : MyPageNavigationRoute()

    @Serializable
    data object UpdateUserInfo : MyPageNavigationRoute()

}
