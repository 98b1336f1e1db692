/*
 * Defines the closed set of destinations that lead out of this navigation area. Each is a
 * serializable data object or data class whose properties are the arguments the destination needs.
 * Screens without input are data objects, so every use refers to one shared instance with value
 * equality and a readable toString. Screens that need input are data classes compared by value.
 * Because the hierarchy is sealed, a `when` over it can be checked for exhaustiveness, so adding a
 * subtype makes such matches incomplete until they handle it.
 */
package com.milenex.whole.navigation

import com.milenex.data.ChatListType
import com.milenex.data.CommunityType
import com.milenex.data.CustomerCenterType
import com.milenex.data.CustomerTermsType
import com.milenex.data.ETCType
import com.milenex.data.EventType
import com.milenex.data.HiddentagSNSType
import com.milenex.data.HiddentagServiceType
import com.milenex.data.RankingType

import kotlinx.serialization.Serializable

sealed class WholeNavigationToOuterRoute: WholeNavigationRoute() {
    @Serializable
    data object Badges : WholeNavigationToOuterRoute()

    @Serializable
    data object BookMark : WholeNavigationToOuterRoute()

    /**
     * chatListType is nullable but has no default, so callers must pass it explicitly, even as
     * null; ChatList, by contrast, requires a non-null value.
     */
    @Serializable
    data class ChatDetail(val url: String, val chatListType: ChatListType?) :
        WholeNavigationToOuterRoute()

    @Serializable
    data class ChatList(
        val chatListType: ChatListType
    ) : WholeNavigationToOuterRoute()

    @Serializable
    data class CommonWebView(
        val loadUrl: String,
    ) : WholeNavigationToOuterRoute()

    @Serializable
    data class CommunityDetail(
        val communityType: CommunityType,
    ) : WholeNavigationToOuterRoute()

    /**
     * postNo and userNo default to null, so both may be omitted by callers and may be absent from
     * encoded input, which decodes to null.
     */
    @Serializable
    data class CommunityWrite(val communityType: CommunityType, val postNo: Int? = null, val userNo: Int? = null) :
        WholeNavigationToOuterRoute()

    @Serializable
    data class CustomerCenterDetail(
        val customerCenterType: CustomerCenterType,
    ) : WholeNavigationToOuterRoute()

    @Serializable
    data class CustomerCenterReportDetail(
        val customerCenterType: CustomerCenterType
    ) : WholeNavigationToOuterRoute()

    @Serializable
    data class CustomerCenterTermsWebView(
        val customerTermsType: CustomerTermsType
    ) : WholeNavigationToOuterRoute()

    @Serializable
    data class ETCDetail(val etcType: ETCType) : WholeNavigationToOuterRoute()

    @Serializable
    data class EventDetail(val eventType: EventType) : WholeNavigationToOuterRoute()

    @Serializable
    data object FakeReport : WholeNavigationToOuterRoute()

    @Serializable
    data class HiddenTagSNSDetail(
        val hiddentagSNSType: HiddentagSNSType
    ) : WholeNavigationToOuterRoute()

    @Serializable
    data class HiddenTagServiceDetail(
        val hiddentagServiceType: HiddentagServiceType
    ) : WholeNavigationToOuterRoute()


    /**
     * No field has a default or is nullable, so all four values must be supplied.
     */
    @Serializable
    data class HistoryDetail(
        val iqrIndex: Int,
        val iqrCategory: Int,
        val data: String,
        val condition: Int
    ) : WholeNavigationToOuterRoute()

    @Serializable
    data object MagazineList : WholeNavigationToOuterRoute()

    @Serializable
    data class MoveWithLinkURL(val linkURL: String) : WholeNavigationToOuterRoute()

    @Serializable
    data object MyLabels : WholeNavigationToOuterRoute()


    /**
     * This has the same shape as PromotionParticipate, but the two are distinct types, so
     * instances of them never compare equal even with the same notificationId.
     */
    @Serializable
    data class NotificationDetail(val notificationId: Long) : WholeNavigationToOuterRoute()

    @Serializable
    data object NotificationList : WholeNavigationToOuterRoute()

    @Serializable
    data object PreferredCategory : WholeNavigationToOuterRoute()


    @Serializable
    data class PromotionDetailWebView(
        val loadUrl: String,
        val detail: String,
        val isParted: Boolean
    ) : WholeNavigationToOuterRoute()

    /**
     * pushTokenInfoNo and userMasterNo are nullable without defaults and must still be passed;
     * only gpsData can be left out, becoming null.
     */
    @Serializable
    data class PromotionLanding(
        val promotionInfoNo: Int,
        val pushTokenInfoNo: Int?,
        val userAddress: String,
        val userBirthYear: String,
        val userContact: String,
        val userMasterNo: String?,
        val userName: String,
        val gpsData: String? = null
    ) : WholeNavigationToOuterRoute()


    @Serializable
    data object PromotionList : WholeNavigationToOuterRoute()

    @Serializable
    data class PromotionParticipate(val notificationId: Long) : WholeNavigationToOuterRoute()


    @Serializable
    data class RankingList(val rankingType: RankingType) : WholeNavigationToOuterRoute()

    @Serializable
    data object Setting : WholeNavigationToOuterRoute()

    /**
     * lat and lng are plain Strings, so a value such as "37.5" is carried as text with no numeric
     * check here.
     */
    @Serializable
    data class WorldMap(
        val lang: String,
        val uuid: String,
        val lat: String,
        val lng: String,
        val userNo: String,
    ) : WholeNavigationToOuterRoute()
}
