/*
 * Defines serializable route types, sealed under GenuineCommunityNavigationRoute, that carry the
 * arguments this module passes when it navigates to chat, community detail, web view and write
 * screens.
 */
package com.milenex.genuinecommunity.navigation

import com.milenex.data.ChatListType
import com.milenex.data.CommunityType
import kotlinx.serialization.Serializable

/**
 * genuine-community 모듈에서 외부 화면으로 이동할 때 쓰는 라우트.
 */
sealed class GenuineCommunityToOtherRoute : GenuineCommunityNavigationRoute() {

    @Serializable
    data class ChatList(val chatListType: ChatListType) : GenuineCommunityToOtherRoute()

    /**
     * chatListType is nullable, so this route can be built without a list type.
     */
    @Serializable
    data class ChatDetail(
        val url: String,
        val chatListType: ChatListType?
    ) : GenuineCommunityToOtherRoute()

    @Serializable
    data class CommunityDetail(
        val communityType: CommunityType,
        val url: String,
    ) : GenuineCommunityToOtherRoute()

    @Serializable
    data class CommonWebView(val url: String) : GenuineCommunityToOtherRoute()

    /**
     * postNo and userNo are nullable, so callers may leave out either one.
     */
    @Serializable
    data class CommunityWrite(
        val communityType: CommunityType,
        val postNo: Int?,
        val userNo: Int?
    ) : GenuineCommunityToOtherRoute()
}
