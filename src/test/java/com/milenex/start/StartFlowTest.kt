package com.milenex.start

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.milenex.designsystem.R
import com.milenex.hiddentagcop.IntroActivity
import com.milenex.hiddentagcop.main.MainActivity
import com.milenex.hiddentagcop.main.navigation.MainBottomTab
import com.milenex.repository.StandInRule
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.robolectric.shadows.ShadowChoreographer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

internal val app: Application get() = ApplicationProvider.getApplicationContext()
internal fun str(id: Int): String = app.getString(id)
internal fun prefs() = PreferenceManager.getDefaultSharedPreferences(app)

/** Lets the main looper run for up to [ms] of its clock (the stand-in answers on other threads), stopping once [until] holds. */
internal fun settle(ms: Long = 3000, until: () -> Boolean = { false }) {
    repeat((ms / 100).toInt()) {
        if (until()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** Every Compose semantics node (merged tree) in every window the app has open: activities, dialogs, sheets. */
internal fun semantics(): List<SemanticsNode> {
    fun roots(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
    return windowViews().filter { it.isAttachedToWindow }.flatMap(::roots).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
}

internal fun SemanticsNode.says(s: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == s } == true ||
    config.getOrNull(SemanticsProperties.ContentDescription)?.contains(s) == true

internal fun shown(s: String) = semantics().any { it.says(s) }

/** Clicks the first clickable node showing [s] (or the node [pick] chooses), as a tap would. */
internal fun click(s: String, pick: (SemanticsNode) -> Boolean = { it.says(s) }) {
    val node = semantics().firstOrNull { pick(it) && SemanticsActions.OnClick in it.config }
        ?: error("nothing clickable: $s; on screen: " + semantics().filter { it.boundsInWindow.width > 0 }.mapNotNull { it.config.getOrNull(SemanticsProperties.Text) })
    node.config[SemanticsActions.OnClick].action!!.invoke()
    settle(500)
}

private val opened = mutableListOf<ActivityController<out Activity>>()

/** Starts [cls] as the system would (create, start, resume, first layout); [closeOpened] ends it. */
internal fun <T : Activity> open(cls: Class<T>, intent: Intent): ActivityController<T> =
    Robolectric.buildActivity(cls, intent).setup().also { opened += it }

/**
 * Destroys what the test opened, then lets the main looper run on: Compose's main dispatcher counts
 * a frame it asked for as pending until it comes, and the reset between tests drops it, which would
 * leave the next test's screens without frames.
 */
internal fun closeOpened() {
    opened.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    opened.clear()
    settle(1000)
}

/** The next activity the app asked to start (Robolectric records it; permission requests skipped), or null. */
internal fun nextStarted(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
    .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartFlowTest {
    @get:Rule val standIn = StandInRule()

    /** Frames wait for the clock (settle); the main shell's endless animations would otherwise never let the looper idle. */
    @Before fun pauseFrames() = ShadowChoreographer.setPaused(true)
    @After fun close() = closeOpened()

    private fun launchIntro() = open(IntroActivity::class.java,
        Intent(app, IntroActivity::class.java).setAction(Intent.ACTION_MAIN)).also { settle(500) }

    /** After moveToHome's 1.5 s delay the intro must have asked for MainActivity. */
    private fun expectMainStarted(): Intent {
        settle(2000)
        val next = nextStarted()
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        return next!!
    }

    @Test
    fun firstStartAgreesThenTutorialThenPermissionsThenTheFiveTabs_secondStartGoesStraightThere() {
        val intro = launchIntro()
        assertTrue(shown(str(R.string.intro_agree_title)))
        click(str(R.string.intro_agree_detail))
        assertTrue("privacy page", webViewUrls().any { it.endsWith("company.example/privacy_kor.html") })

        click(str(R.string.intro_agree_okay))
        assertFalse(shown(str(R.string.intro_agree_title)))
        assertTrue(prefs().getBoolean("INIT_PERMISSION_POPUP_VISIBLE", false))
        settle(2000)
        assertNull("no MainActivity while the tutorial shows", nextStarted())
        click(str(R.string.whole_text_tutorial_btn))
        assertTrue(prefs().getBoolean("INIT_TUTORIAL", false))

        // moveToHome asks for the permissions; they are granted
        val asked = shadowOf(intro.get()).lastRequestedPermission!!
        assertEquals(setOf(CAMERA, ACCESS_FINE_LOCATION, POST_NOTIFICATIONS), asked.requestedPermissions.toSet())
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        intro.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PERMISSION_GRANTED })
        val main = open(MainActivity::class.java, expectMainStarted())
        intro.pause().stop().destroy()
        settle(2000)
        MainBottomTab.entries.forEach { assertTrue(it.name, shown(str(it.title))) }
        main.pause().stop().destroy()

        // second start: no dialog, no tutorial, straight on
        launchIntro()
        assertFalse(shown(str(R.string.intro_agree_title)))
        assertFalse(shown(str(R.string.whole_text_tutorial_btn)))
        expectMainStarted()
    }

    @Test
    fun afterTheTutorialTheAgreementNeedsItsCheckbox() {
        prefs().edit().putBoolean("INIT_TUTORIAL", true).commit()
        shadowOf(app).grantPermissions(CAMERA, ACCESS_FINE_LOCATION, POST_NOTIFICATIONS)
        launchIntro()
        click(str(R.string.intro_agree_okay))
        assertEquals(str(R.string.intro_agree_check), ShadowToast.getTextOfLatestToast())
        assertTrue(shown(str(R.string.intro_agree_title)))
        settle(2000)
        assertNull(nextStarted())

        click("checkbox") { SemanticsProperties.ToggleableState in it.config }
        click(str(R.string.intro_agree_okay))
        assertFalse(shown(str(R.string.whole_text_tutorial_btn)))
        expectMainStarted()
    }

    @Test
    fun okayWithoutTheCheckboxStoresNoAgreement() {
        prefs().edit().putBoolean("INIT_TUTORIAL", true).commit()
        launchIntro()
        click(str(R.string.intro_agree_okay))
        assertFalse(prefs().getBoolean("INIT_PERMISSION_POPUP_VISIBLE", false))
    }

    @Test
    fun deniedPermissionsStillGoOnToMain() {
        prefs().edit().putBoolean("INIT_PERMISSION_POPUP_VISIBLE", true).putBoolean("INIT_TUTORIAL", true).commit()
        val intro = launchIntro()
        val asked = shadowOf(intro.get()).lastRequestedPermission!!
        intro.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PERMISSION_DENIED })
        expectMainStarted()
    }
}

@Suppress("UNCHECKED_CAST")
internal fun windowViews(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    return global.getMethod("getWindowViews").invoke(instance) as List<View>
}

/** The web views in every window. */
internal fun webViews(): List<WebView> {
    fun walk(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
        else -> emptyList()
    }
    return windowViews().flatMap(::walk)
}

/** The pages the app's web views were asked to load, in every window. */
internal fun webViewUrls(): List<String> = webViews().mapNotNull { shadowOf(it).lastLoadedUrl }
