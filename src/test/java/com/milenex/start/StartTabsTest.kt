package com.milenex.start

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import com.milenex.hiddentagcop.main.MainActivity
import com.milenex.repository.StandInRule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTabsTest {
    @get:Rule val standIn = StandInRule()
    @Before fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /** The bottom bar's tab (the last clickable node with the title: the drawer, composed too, comes first). */
    private fun tab(title: String) {
        semantics().last { it.says(title) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        settle(1500)
    }

    private fun homeShown() = webViewUrls().any { it.endsWith("/main/home") }

    @Test
    fun switchingTabsLeavesHomeAndReselectingStaysOnTheTab() {
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        settle(2000)
        assertTrue(homeShown())
        tab("커뮤니티")
        assertFalse(homeShown())
        tab("커뮤니티")
        assertFalse(homeShown())
    }
}
