/*
 * Checks PromotionRepositoryImpl's scan participation and its per-tab participation lists against
 * promotions seeded on the rule's StandInServer. A QR scan number that matches a promotion joins
 * it on the first check, and later checks report the earlier participation. The list test first
 * stores a minimal saved user in HTSharedPreference and reloads UserInfo, so the app holds user
 * number 5 before any scan is checked.
 */
package com.milenex.repository

import com.milenex.data.UserInfo
import com.milenex.network.di.NetworkModule
import com.milenex.repository.StandInRule.Companion.retrofit
import com.milenex.repository.network.promotion.PromotionRepositoryImpl
import com.milenex.sharedpreference.HTSharedPreference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromotionRepositoryTest {
    @get:Rule val standIn = StandInRule()
    private val promotions = PromotionRepositoryImpl(standIn.context, NetworkModule.providePromotionApi(retrofit))

    private fun signIn(userNo: Long) {
        // Only the user number and type are stored, in the appUserInfo shape that UserInfo.init
        // parses back.
        HTSharedPreference.saveUserInfo(standIn.context, """{"appUserInfo":{"no":$userNo,"type":0}}""")
        UserInfo.init(standIn.context)
    }

    @Test
    fun scanTakesPartOnceInALivePromotion() = runBlocking {
        val promo = standIn.server.addPromotion("Spring", scanNo = 77, type = 2, landingPath = "/landing/spring")

        // The first check for scan 77 returns the promotion's type, landing path and number, with
        // saveCnt 1 and isAlreadyPart false.
        val first = promotions.checkPromotion("37.5,127.0", iqrNum = 77, iqrCategory = 1)!!
        assertEquals(listOf<Any>(2, "/landing/spring", promo, 1, false), first.run { listOf(type, path, no, saveCnt, isAlreadyPart) })
        // A repeated check keeps saveCnt at 1 and sets isAlreadyPart instead of joining again.
        val again = promotions.checkPromotion("37.5,127.0", iqrNum = 77, iqrCategory = 1)!!
        assertEquals(listOf<Any>(promo, 1, true), again.run { listOf(no, saveCnt, isAlreadyPart) })
        // A scan number with no promotion still returns an object, with type 0.
        assertEquals(0, promotions.checkPromotion("37.5,127.0", iqrNum = 78, iqrCategory = 1)!!.type)
    }

    @Test
    fun participationsAreListedAndCountedPerTab() = runBlocking {
        signIn(5)
        val spring = standIn.server.addPromotion("Spring", scanNo = 77, winners = 10)
        val summer = standIn.server.addPromotion("Summer", scanNo = 88)
        val autumn = standIn.server.addPromotion("Autumn", scanNo = 99)
        // An empty location is accepted; these two checks make user 5 take part in the scan-77 and
        // scan-88 promotions.
        promotions.checkPromotion("", 77, 1)
        promotions.checkPromotion("", 88, 1)
        // The third promotion is only notified to the user, not joined, so it appears on tab 2
        // alone.
        standIn.server.notifyPromotion(autumn, userNo = 5)

        // Reads page 1 of one tab and keeps only the promotion numbers.
        suspend fun tab(type: Int) = promotions.fetchPromotionList(type, page = 1).first().map { it.promotionInfoNo }
        // Tab 0 lists both joined promotions, the later-added one first.
        assertEquals(listOf(summer, spring), tab(0))
        // Tab 1 holds only the promotion created with winners.
        assertEquals(listOf(spring), tab(1))
        assertEquals(listOf(autumn), tab(2))
        // The counts match the list sizes: two on tab 0 and one each on tabs 1 and 2.
        assertEquals(listOf(0 to 2, 1 to 1, 2 to 1), promotions.fetchPromotionListCount().first().map { it.type to it.cnt })
    }
}
