/*
 * Opens the promotion list from the Whole tab's menu and checks its paging, its network error, and
 * its push tab when logged out. The list is the on-screen node that has a vertical scroll range.
 * scrollTo moves it through its ScrollToIndex action and redraws.
 */
package com.milenex.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.milenex.data.UserInfo
import com.milenex.designsystem.R
import com.milenex.network.di.NetworkModule
import com.milenex.network.di.ServerOverrideInterceptor
import com.milenex.repository.StandInRule
import com.milenex.repository.network.promotion.PromotionRepositoryImpl
import com.milenex.sharedpreference.HTSharedPreference
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** The Whole tab's promotion list: its pages and its tabs. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromotionsTest : MainShellTest() {
    private fun openPromotions() {
        tab(R.string.bottom_tab_title_whole)
        scrollTap(str(R.string.whole_text_bottom_menu_event_promotion_list))
        drawn()
    }

    /** The promotion list (not the tab pager around it) on screen. */
    private fun list() = semantics().firstOrNull { SemanticsProperties.VerticalScrollAxisRange in it.config && it.onScreen() }

    private fun scrollTo(index: Int) {
        list()!!.config[SemanticsActions.ScrollToIndex].action!!(index)
        drawn()
    }

    @Test
    fun scrollingToTheEndListsEveryPage() {
        val userNo = standIn.newUser("mina@mail.example", "mina")
        // Saves the new user as the app's user info and loads it into UserInfo before the list is
        // opened.
        HTSharedPreference.saveUserInfo(app, """{"appUserInfo":{"no":$userNo,"type":0}}""")
        UserInfo.init(app)
        // 25 scanned promotions: a full page of 20 and a second of 5
        val promotions = PromotionRepositoryImpl(app, NetworkModule.providePromotionApi(StandInRule.retrofit))
        (1..25).forEach { n ->
            standIn.server.addPromotion("Promo %02d".format(n), scanNo = 100 + n)
            // checkPromotion records a scan of each promotion with scan number 100 + n, putting
            // all 25 on the scanned list.
            runBlocking { promotions.checkPromotion("", 100 + n, 1) }
        }
        openPromotions()
        assertTrue(shown("Promo 25"))

        scrollTo(19) // reaching the first page's end asks for the next
        // Index 24 is the 25th row, the last of the second page's 5; Promo 01 there and Promo 25
        // at index 0 show the list runs newest first.
        scrollTo(24)
        assertTrue(shown("Promo 01"))
        scrollTo(0)
        assertTrue(shown("Promo 25"))
    }

    @Test
    fun aFailedCountShowsTheNetworkError() {
        // Binds a socket on a free local port and closes it at once, so the address names a port
        // nothing listens on.
        val unreachable = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { "http://127.0.0.1:${it.localPort}" }
        // Sets the property ServerOverrideInterceptor reads, sending the list's requests to that
        // closed port.
        System.setProperty(ServerOverrideInterceptor.PROPERTY, unreachable)
        openPromotions()
        drawn(2000) { shown(str(R.string.error_check_network)) }
        assertTrue(shown(str(R.string.error_check_network)))
    }

    @Test
    fun loggedOutThePushTabShowsItsEmptyState() {
        openPromotions()
        tap(str(R.string.promotion_text_tab_push))
        drawn(2000)
        // No on-screen progress bar remains while the list node is still present, so the
        // logged-out push tab has stopped loading.
        assertFalse(semantics().any { SemanticsProperties.ProgressBarRangeInfo in it.config && it.onScreen() })
        assertTrue(list() != null)
    }
}
