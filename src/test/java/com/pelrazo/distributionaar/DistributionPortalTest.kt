/*
 * Drives the portal through Robolectric. openPortal saves a language preference and starts the
 * intro screen. It then follows the activity the intro launches and builds that activity from the
 * same intent. Each test then works on the resulting WebView or on the JavaScriptPasser registered
 * on it under the name Mobile, calling its methods directly as page script would. Dialogs are
 * answered through clickIn, which idles the main looper after each click so that posted work, such
 * as starting a scanner or finishing the activity, has run before the assertions. The top-level
 * helpers after the class are also used by the scanner tests in this package.
 */
package com.pelrazo.distributionaar

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.pelrazo.distributionaar.views.DistributionActivity
import com.pelrazo.distributionaar.views.IntroActivity
import com.pelrazo.distributionaar.views.barcodescan.NewBarcodeScannerActivity
import com.pelrazo.distributionaar.views.qrscan.QRCustomScannerActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Jobs J2, J2a, J2b: the portal opened from the module's IntroActivity and the page's calls to window.Mobile. */
@RunWith(RobolectricTestRunner::class)
class DistributionPortalTest {
    /**
     * A getter rather than a stored value, so each access asks ApplicationProvider again.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Returns the built DistributionActivity, set up from the intent the intro started; the
     * assertions fail the test if the intro started anything else or did not finish.
     */
    private fun openPortal(language: String): DistributionActivity {
        // commit writes synchronously, so the language is stored before IntroActivity reads it
        // during setup.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("setting_language", language).commit()
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // Advances simulated time by two seconds so that any delayed work the intro posts, such as
        // the hand-off to the portal, has run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(DistributionActivity::class.java.name, next.component?.className)
        assertTrue(intro.isFinishing)
        // Reusing the captured intent keeps whatever extras the intro put on it.
        return Robolectric.buildActivity(DistributionActivity::class.java, next).setup().get()
    }

    private fun DistributionActivity.webView() = findViewById<WebView>(R.id.webview)
    /**
     * Fetches the object the activity registered as the page's "Mobile" interface; the cast fails
     * the test if another type was registered under that name.
     */
    private fun DistributionActivity.mobile() = shadowOf(webView()).getJavascriptInterface("Mobile") as DistributionActivity.JavaScriptPasser

    @Test
    fun portalOpensTheLoginPageInTheSavedLanguage() {
        // "ja" is saved as the module's "jp"
        assertEquals("https://www.hiddentag.com/mobile/login/mlogin.rdi?lang=jp", shadowOf(openPortal("ja").webView()).lastLoadedUrl)
    }

    @Test
    fun outDistributionStartsTheChosenScannerWithItsExtras() {
        val portal = openPortal("ko")
        // Page count, member number and member id, in the order the extras are checked below.
        portal.mobile().outDistribution("1", "7", "kim")
        clickIn(ShadowDialog.getLatestDialog(), R.id.btn_dialog_barcode_htqr) // barcode is the default choice
        val barcode = shadowOf(portal).nextStartedActivity
        assertEquals(NewBarcodeScannerActivity::class.java.name, barcode.component?.className)
        // The three extras are compared as one list, so a failure shows all of them together.
        assertEquals(listOf("1", "7", "kim"), listOf("pageCnt", "member_no", "member_id").map { barcode.getStringExtra(it) })

        // The id is left out here, and the assertion below expects member_id to arrive as an empty
        // string.
        portal.mobile().outDistribution("2", "8")
        // Kept in a variable because the radio click and the confirm click must reach the same
        // dialog.
        val choice = ShadowDialog.getLatestDialog()
        // Switches the choice from the default barcode option to HT-QR before confirming.
        clickIn(choice, R.id.rb_dialog_barcode_htqr)
        clickIn(choice, R.id.btn_dialog_barcode_htqr)
        val htqr = shadowOf(portal).nextStartedActivity
        assertEquals(QRCustomScannerActivity::class.java.name, htqr.component?.className)
        assertEquals(listOf("2", "8", ""), listOf("pageCnt", "member_no", "member_id").map { htqr.getStringExtra(it) })
    }

    @Test
    fun goToHiddenTagAsksAndClosesThePortal() {
        val portal = openPortal("en")
        portal.mobile().goToHiddenTag()
        // The confirmation is posted, so the looper runs first and the test can check that the
        // portal has not closed before the user answers.
        idleMain()
        assertTrue(!portal.isFinishing)
        clickIn(ShadowDialog.getLatestDialog(), R.id.btn_ok)
        assertTrue(portal.isFinishing)
    }

    @Test
    fun aFailedImageLeavesThePageInPlace() {
        // A sub-resource failure: the request below is not for the main frame, so the page must
        // not be replaced by an error view or another load.
        val web = openPortal("ko").webView()
        val image = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://www.hiddentag.com/img/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Calls the client the activity installed directly, as WebView would after a failed host
        // lookup.
        shadowOf(web).webViewClient.onReceivedError(web, image, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        // The login URL is still the last one loaded, so the error handler started no navigation.
        assertEquals("https://www.hiddentag.com/mobile/login/mlogin.rdi?lang=ko", shadowOf(web).lastLoadedUrl)
    }
}

/**
 * Runs the tasks already due on the paused main looper without advancing its clock, unlike the
 * two-second idle in openPortal.
 */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** Idles the main looper until [done] holds (Retrofit answers on other threads), at most ~5 s. */
fun waitFor(what: String, done: () -> Boolean) {
    // Uses wall-clock time because the answers come from other threads, which the looper's
    // simulated clock does not drive.
    val end = System.currentTimeMillis() + 5000
    while (true) {
        // Queued main-thread work runs before each check, so a callback posted back from a
        // background thread is seen by done.
        idleMain()
        if (done()) return
        // Throws IllegalStateException naming what once about five seconds have passed without
        // done holding.
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // The short sleep gives background threads time to progress between passes.
        Thread.sleep(20)
    }
}

fun clickIn(dialog: Dialog, id: Int) {
    // An id not found in the dialog gives null here, and the call then fails with a
    // NullPointerException.
    dialog.findViewById<View>(id).performClick()
    idleMain()
}

/** The module's common dialog now showing whose text contains [text], if any. */
fun commonDialog(text: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { d ->
    d.isShowing && d.findViewById<TextView>(R.id.tv_dialog_common_desc)?.text?.contains(text) == true
}

/**
 * Like clickIn, this fails with a NullPointerException when the id is not on screen.
 */
fun <T : Activity> T.text(id: Int): String = findViewById<TextView>(id).text.toString()
