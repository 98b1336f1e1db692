/*
 * Defines serializable navigation destinations that lead out of this feature, each carrying the
 * arguments its target screen needs.
 */
package com.milenex.genuineinsight.navigation

import com.milenex.data.CommunityType
import kotlinx.serialization.Serializable

sealed class GenuineInsightToOtherRoute : GenuineInsightNavigationRoute() {
    @Serializable
    data class CommunityDetail(val communityType: CommunityType, val url: String) :
        GenuineInsightToOtherRoute()

    /**
     * postNo and userNo default to null, so this route can be built from the community type alone.
     */
    @Serializable
    data class CommunityWrite(
        val communityType: CommunityType,
        val postNo: Int? = null,
        val userNo: Int? = null
    ) : GenuineInsightToOtherRoute()

    @Serializable
    data class CommonWebView(
        val url: String
    ) : GenuineInsightToOtherRoute()
}
