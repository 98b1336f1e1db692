package com.milenex.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.os.LocaleListCompat
import com.milenex.designsystem.R
import com.milenex.hiddentagcop.main.MainActivity
import com.milenex.hiddentagcop.scan.ScanActivity
import com.milenex.repository.StandInRule
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** A node laid out on screen (the drawer, composed but closed, holds the same titles at zero size). */
internal fun SemanticsNode.onScreen() = boundsInWindow.width > 0

/** Taps the node on screen showing [s] (or the one on screen that [pick] chooses) once it shows, then lets frames draw. */
internal fun tap(s: String, pick: (SemanticsNode) -> Boolean = { it.says(s) }) {
    drawn(5000) { semantics().any { pick(it) && it.onScreen() && SemanticsActions.OnClick in it.config } }
    click(s) { pick(it) && it.onScreen() }
    drawn()
}

private val canvases = mutableMapOf<Pair<Int, Int>, Canvas>()

/**
 * Lets the looper run for up to [ms] (until [until] holds), drawing a frame of each window every 100 ms as the
 * screen would: the NavHost shows where it slid to, and a pager lays out its page, only once frames are drawn.
 */
internal fun drawn(ms: Long = 1000, until: () -> Boolean = { false }) {
    fun frame() = windowViews().filter { it.isAttachedToWindow && it.width > 0 && it.height > 0 }.forEach {
        it.draw(canvases.getOrPut(it.width to it.height) { Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)) })
    }
    settle(ms) { frame(); until() }
    frame()
}

internal fun pageShown(path: String) = webViewUrls().any { it.endsWith(path) }

/** MainActivity on the stand-in server, frames paused (settle and tap let them come); what a test opened and the app locale it set are undone after it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
abstract class MainShellTest {
    @get:Rule val standIn = StandInRule()
    private val defaultLocale = Locale.getDefault()
    protected lateinit var main: ActivityController<MainActivity>

    @Before fun start() {
        ShadowChoreographer.setPaused(true)
        main = open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        settle(2000)
    }

    /** The app locale outlives a test in Robolectric's process; the start tests after this one expect none. */
    @After fun finish() {
        closeOpened()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        Locale.setDefault(defaultLocale)
    }

    protected fun tab(tab: Int) = tap(str(tab))
}

/** The main shell's tabs and language dialog. Native graphics: the NavHost's slide to another tab completes only when frames draw. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTabsTest : MainShellTest() {
    @Test
    fun switchingTabsShowsTheChosenTabAndHomeComesBack() {
        assertTrue(pageShown("/main/home"))
        tab(R.string.bottom_tab_title_genuineCommunity)
        assertTrue(pageShown("/community/mainList"))
        assertFalse(pageShown("/main/home"))
        tab(R.string.bottom_tab_title_home)
        assertTrue(pageShown("/main/home"))
        assertFalse(pageShown("/community/mainList"))
    }

    @Test
    fun reselectingATabGoesBackToItsMainScreen() {
        tab(R.string.bottom_tab_title_whole)
        val rankingEntry = str(R.string.whole_text_bottom_menu_rank_genuine_brand)
        tap(rankingEntry)
        assertTrue(pageShown("/pages/genuineBrandRanking"))
        assertFalse(semantics().any { it.says(rankingEntry) && it.onScreen() })
        tab(R.string.bottom_tab_title_whole)
        assertFalse(pageShown("/pages/genuineBrandRanking"))
        assertTrue(semantics().any { it.says(rankingEntry) && it.onScreen() })
    }

    @Test
    fun theScanButtonOpensTheScanner() {
        tap(str(R.string.bottom_tab_desc_scan))
        settle(2000)
        assertEquals(ScanActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun choosingEnglishInTheLanguageDialogSwitchesTheAppLocale() {
        tap("Icon 3") // the home bar's globe
        assertTrue(shown(str(R.string.whole_title_language)))
        tap("English")
        assertEquals("en", prefs().getString("setting_language", null))
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertFalse(shown(str(R.string.whole_title_language)))
    }
}
