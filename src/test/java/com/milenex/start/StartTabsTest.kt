package com.milenex.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.AppCompatDelegate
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

/** The main shell's tabs and language dialog. Native graphics: the NavHost's slide to another tab completes only when frames draw. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTabsTest {
    @get:Rule val standIn = StandInRule()
    private val defaultLocale = Locale.getDefault()
    private lateinit var main: ActivityController<MainActivity>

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

    private fun tap(s: String) = tap(main.get(), s)

    private fun tab(tab: Int) = tap(str(tab))

    private fun pageShown(path: String) = webViewUrls().any { it.endsWith(path) }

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

/** A node laid out on screen (the drawer, composed but closed, holds the same titles at zero size). */
internal fun SemanticsNode.onScreen() = boundsInWindow.width > 0

/** Taps what shows [s] on [activity]'s screen, in native graphics mode, then draws a frame. */
internal fun tap(activity: Activity, s: String) {
    click(s) { it.says(s) && it.onScreen() }
    settle(1000)
    draw(activity)
}

/** Draws [activity]'s window once, as the screen would: a NavHost shows where it slid to only then. */
internal fun draw(activity: Activity) {
    val root = activity.window.decorView
    root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    settle(100)
}
