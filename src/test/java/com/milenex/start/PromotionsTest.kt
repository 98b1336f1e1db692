package com.milenex.start

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.milenex.data.UserInfo
import com.milenex.designsystem.R
import com.milenex.hiddentagcop.main.MainActivity
import com.milenex.network.di.NetworkModule
import com.milenex.repository.StandInRule
import com.milenex.repository.network.promotion.PromotionRepositoryImpl
import com.milenex.sharedpreference.HTSharedPreference
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The Whole tab's promotion list: its pages and its tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PromotionsTest {
    @get:Rule val standIn = StandInRule()

    @Before fun start() = ShadowChoreographer.setPaused(true)
    @After fun close() = closeOpened()

    private fun openPromotions() {
        open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        settle(2000)
        tap(str(R.string.bottom_tab_title_whole))
        val entry = str(R.string.whole_text_bottom_menu_event_promotion_list)
        repeat(10) { // the Whole tab's menu scrolls down to the entry
            if (semantics().any { it.says(entry) && it.onScreen() }) return@repeat
            semantics().first { SemanticsActions.ScrollBy in it.config && it.onScreen() }.config[SemanticsActions.ScrollBy].action!!(0f, 600f)
            repeat(5) { settle(200); drawFrames() } // the scroll animates frame by frame
        }
        tap(entry)
        settle(1000)
        drawFrames()
    }

    private fun scrollTo(index: Int) {
        // the list, not the tab pager around it
        semantics().first { SemanticsProperties.VerticalScrollAxisRange in it.config && it.onScreen() }
            .config[SemanticsActions.ScrollToIndex].action!!(index)
        settle(1000)
        drawFrames()
    }

    @Test
    fun scrollingToTheEndListsEveryPage() {
        val userNo = standIn.newUser("mina@mail.example", "mina")
        HTSharedPreference.saveUserInfo(app, """{"appUserInfo":{"no":$userNo,"type":0}}""")
        UserInfo.init(app)
        // 25 scanned promotions: a full page of 20 and a second of 5
        val promotions = PromotionRepositoryImpl(app, NetworkModule.providePromotionApi(StandInRule.retrofit))
        (1..25).forEach { n ->
            standIn.server.addPromotion("Promo %02d".format(n), scanNo = 100 + n)
            runBlocking { promotions.checkPromotion("", 100 + n, 1) }
        }
        openPromotions()
        assertTrue(shown("Promo 25"))

        scrollTo(19) // reaching the first page's end asks for the next
        scrollTo(24)
        assertTrue(shown("Promo 01"))
        scrollTo(0)
        assertTrue(shown("Promo 25"))
    }

    @Test
    fun loggedOutThePushTabShowsItsEmptyState() {
        openPromotions()
        tap(str(R.string.promotion_text_tab_push))
        settle(2000)
        assertFalse(semantics().any { SemanticsProperties.ProgressBarRangeInfo in it.config && it.onScreen() })
        assertTrue(semantics().any { SemanticsProperties.VerticalScrollAxisRange in it.config && it.onScreen() })
    }
}
