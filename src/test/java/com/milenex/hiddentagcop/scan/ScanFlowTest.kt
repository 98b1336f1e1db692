/*
 * Runs the app's scan flow end to end under Robolectric. MainActivity's scan button starts
 * ScanActivity, and synthetic camera frames are fed in through show. The scanner's result is
 * handed back to the main screen, and the result page's web view is loaded through an OkHttp
 * client so the server records what was looked up. `main` is opened by the first openScanner call
 * and reused by later ones, and `started` holds the latest scanner's intent, so openScanner must
 * come before returnResult. Tests check server records, web view URLs, toasts, contact inserts and
 * started intents.
 */
package com.milenex.hiddentagcop.scan

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.webkit.WebResourceRequest
import androidx.compose.ui.semantics.SemanticsActions
import com.milenex.designsystem.R
import com.milenex.hiddentagcop.main.MainActivity
import com.milenex.hiddentagcop.popup.SetGpsPopup
import com.milenex.hiddentagcop.popup.infoPopup
import com.milenex.locationmanager.GpsManager
import com.milenex.network.di.NetworkModule
import com.milenex.network.di.ServerOverrideInterceptor
import com.milenex.repository.StandInRule
import com.milenex.repository.UserRepositoryImpl
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.start.app
import com.milenex.start.click
import com.milenex.start.closeOpened
import com.milenex.start.drawn
import com.milenex.start.nextStarted
import com.milenex.start.open
import com.milenex.start.says
import com.milenex.start.semantics
import com.milenex.start.settle
import com.milenex.start.shown
import com.milenex.start.str
import com.milenex.start.tap
import com.milenex.start.webViewUrls
import com.milenex.start.webViews
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The scan jobs from MainActivity's scan button: frames decoded by the libRTADec stand-in, answers from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = DECODING_QUALIFIERS, shadows = [ShadowYuvImageJpeg::class])
class ScanFlowTest {
    /**
     * Supplies the server, newUser and the retrofit instance the tests use.
     */
    @get:Rule val standIn = StandInRule()
    /**
     * A getter rather than a stored value, so standIn.server is read at each use, after the rule
     * has run, not when the test object is built.
     */
    private val server get() = standIn.server
    /**
     * Set by the first openScanner call and kept for the rest of the test; later scans go through
     * this same main screen.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Replaced by each openScanner call; returnResult hands the scanner's result back against this
     * intent, so it must belong to the scanner being finished.
     */
    private lateinit var started: Intent

    @Before
    fun device() {
        // With the choreographer paused, frame callbacks wait for the clock to be advanced instead
        // of running at once.
        ShadowChoreographer.setPaused(true)
        // Registers camera id 0 as back-facing, so the scanner has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        // one location manager a test, on this test's system services
        ReflectionHelpers.setStaticField(GpsManager::class.java, "instance", null)
        // Seeds this preference before any screen opens, so every test starts with it already set.
        HTSharedPreference.putSharedPreference(app, "gps_service_agreement", "true")
        // Label index 1234 maps to serial HT-0001234. Tests scan label("1234") and expect a
        // landing page with that srno, while index 9999 is never added and leads to the warning
        // page.
        server.addLabel("1234", "HT-0001234")
    }

    @After fun close() = closeOpened()

    /** GPS on with a fix (Seoul) or off; the app's camera and location permissions granted. */
    private fun gps(on: Boolean, granted: Boolean = true) {
        // The shadow of the LocationManager from the app's own system services, which device()
        // also reset the GpsManager singleton against.
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        // A fix is given only when GPS is on; with GPS off, the provider is disabled and has no
        // last location.
        if (on) location.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.5665; longitude = 126.978 })
        // With granted = false nothing is pre-granted, so the scanner has to ask, and
        // answerPermissions answers that request.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** Starts the app's main screen (once) and taps its scan button: the scanner it starts opens. */
    private fun openScanner(): ActivityController<ScanActivity> {
        // settle(2000) gives the freshly opened main screen time to compose before its tab is
        // tapped.
        if (!::main.isInitialized) main = open(MainActivity::class.java, Intent(app, MainActivity::class.java)).also { settle(2000) }
        tap(str(R.string.bottom_tab_desc_scan))
        settle(1000)
        // The `!!` fails the test if the tap started nothing.
        started = nextStarted()!!
        // The scanner is built from the very intent the main screen started, so its extras reach
        // ScanActivity unchanged.
        return open(ScanActivity::class.java, started).also { settle(500) }
    }

    /** A whole scan of [qr]'s QR code from the scan button, and its result page loaded; then back home. */
    private fun scanAndLoad(qr: String) {
        val scan = openScanner().get()
        show(scan.camera(), qr)
        returnResult(scan)
        loadResultPage()
        // Back on the home tab, a later openScanner taps the scan button from the same place.
        tap(str(R.string.bottom_tab_title_home))
    }

    /** The scanner's camera, once its preview surface is up. */
    private fun ScanActivity.camera(): Camera {
        // m_camera is read only after surfaceUp, because the preview's camera is opened when the
        // surface comes up.
        surfaceUp(m_surfaceView)
        return m_surfaceView.m_camera
    }

    /** The scanner has finished: its result goes back to the main screen, as the system hands it on. */
    private fun returnResult(scan: ScanActivity) {
        // Checked first, so a scanner that is still running fails here with a clear message
        // instead of later with no result.
        assertTrue("the scanner finished", scan.isFinishing)
        // Robolectric does not carry results between activities; receiveResult delivers the
        // scanner's result code and intent for the `started` request.
        shadowOf(main.get()).receiveResult(started, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        settle(3000)
        drawn(100)
    }

    /**
     * OkHttp follows redirects by default, so a call made with this client ends at the page the
     * server finally sends.
     */
    private val browser = OkHttpClient.Builder().addInterceptor(ServerOverrideInterceptor()).build()

    /** The result page's web view loads what it was asked for, as a browser would; its client hears where the page ended. */
    private fun loadResultPage(): String {
        val view = webViews().single()
        // The response's request is the last one after any redirects. For label 1234, the
        // scan.asp?gen= address ends at /iqr/landing.jsp?srno=HT-0001234; `use` closes the
        // response.
        val landed = browser.newCall(Request.Builder().url(shadowOf(view).lastLoadedUrl).build()).execute().use { it.request.url.toString() }
        // Nothing loads a page inside the shadow web view, so the client is told the finished URL
        // by hand.
        shadowOf(view).webViewClient.onPageFinished(view, landed)
        settle(1000)
        return landed
    }

    /** What a label's QR code holds: its lookup address with its index. */
    private fun label(index: String) = "http://www.scan-service.example/iqr/scan.asp?index=$index"

    /** The user follows [link] on the result page. */
    private fun follow(link: String) {
        val view = webViews().single()
        // Built as a link the user tapped in the main frame (a gesture, not a redirect); the
        // return value is ignored, and tests check what the client did instead.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        settle(1000)
    }

    @Test
    fun aLabelsQrCodeEndsTheScanAndTheResultPageLooksItUp_wideModeSendsItsCategory() {
        gps(on = true)
        val scan = openScanner().get()
        val camera = scan.camera()
        // A null text gives a frame with no QR code.
        show(camera, null)
        assertFalse("a blank frame keeps scanning", scan.isFinishing)
        show(camera, label("1234"))
        returnResult(scan)
        assertTrue(webViewUrls().single().startsWith("https://www.scan-service.example/iqr/scan.asp?gen="))
        assertTrue(loadResultPage().endsWith("/iqr/landing.jsp?srno=HT-0001234"))
        // One entry per lookup the server saw, with its index and iqrcategory query values.
        assertEquals(listOf("1234" to "0"), server.labelLookups().map { it["index"] to it["iqrcategory"] })

        // back home, the scan button again, and the wide mode
        tap(str(R.string.bottom_tab_title_home))
        val wide = openScanner().get()
        // Wide mode is switched on before the frame, so this scan's lookup carries category "1".
        wide.findViewById<View>(com.milenex.hiddentagcop.R.id.btn_wide).performClick()
        show(wide.camera(), label("1234"))
        returnResult(wide)
        loadResultPage()
        // Both lookups in order: the first scan's "0", then the wide scan's "1".
        assertEquals(listOf("0", "1"), server.labelLookups().map { it["iqrcategory"] })
    }

    @Test
    fun aLabelInAPromotionWithoutALandingPathOpensThePromotionPage() {
        gps(on = true)
        // Links the promotion to scan number 1234, the same label that is scanned below.
        server.addPromotion("Spring", scanNo = 1234)
        val no = standIn.newUser("mina@mail.example", "mina")
        // runBlocking because fetchUserFullInfo suspends; the user's info is fetched before the
        // scanner opens.
        runBlocking { UserRepositoryImpl(app, NetworkModule.provideAccountApi(StandInRule.retrofit)).fetchUserFullInfo(no.toString()) }
        val scan = openScanner().get()
        show(scan.camera(), label("1234"))
        returnResult(scan)
        assertTrue(webViewUrls().single().startsWith("https://www.promotion.example"))
    }

    @Test
    fun withGpsOffTheGpsPopupShows_afterTheGrantOnTheScanScreenDecodingStarts() {
        gps(on = false, granted = false)
        val scan = openScanner()
        // The scanner asks for its permissions itself, because gps() granted none.
        answerPermissions(scan.get(), grant = true)
        val popup = ShadowDialog.getLatestDialog() as SetGpsPopup
        assertTrue(popup.isShowing)
        assertEquals(str(R.string.title_dis_gps), popup.txtTitle.text.toString())

        // the popup's settings button: GPS goes on there, and the user comes back
        popup.findViewById<View>(com.milenex.hiddentagcop.R.id.btn_setting).performClick()
        gps(on = true)
        // Pause and resume replay the user's return from the settings screen, with GPS now on.
        scan.pause().resume()
        settle(1000)
        show(scan.get().camera(), label("1234"))
        returnResult(scan.get())
        assertTrue(webViewUrls().single().startsWith("https://www.scan-service.example/iqr/scan.asp?gen="))
    }

    @Test
    fun theTimeoutPopupAndBackWithoutACodeUploadAnAbnormalScanWithItsImage() {
        gps(on = true)
        val scan = openScanner().get()
        show(scan.camera(), null)
        // The frame has no code, so 21 s passes the 20 s limit.
        settle(21_000) // 20 s without a code: the info popup
        val popup = open(infoPopup::class.java, nextStarted()!!)
        // Waits until the server holds one abnormal scan, uploaded while the popup is up.
        settle(5000) { server.invalidScans().size == 1 }
        popup.get().findViewById<View>(com.milenex.hiddentagcop.R.id.infopopup_top).performClick()

        // Leaving by the back button without a code causes the second report.
        scan.findViewById<View>(com.milenex.hiddentagcop.R.id.back_btn).performClick()
        returnResult(scan)
        settle(5000) { server.invalidScans().size == 2 }
        val reports = server.invalidScans()
        // Each report's invalid_type, in the order the server's list holds them.
        assertEquals(listOf(2, 1), reports.map { it.first["invalid_type"]!!.jsonPrimitive.int })
        // Each report carries exactly one image, which must decode as a bitmap; the JPEG comes
        // from ShadowYuvImageJpeg.
        reports.forEach { (_, images) -> assertEquals(601, BitmapFactory.decodeByteArray(images.single(), 0, images.single().size).width) }
    }

    @Test
    fun resultPageLinks_aVCardIsSavedAfterTheGrant_telDials_aWarningPageWithoutSrnoStands() {
        gps(on = true)
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:021234567"))
        // Without a resolver for the dial intent, the package manager would find no activity to
        // handle it.
        shadowOf(app.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.dialer"; name = "com.android.dialer.Dialer" }
        })
        val scan = openScanner().get()
        show(scan.camera(), label("9999")) // no such label
        returnResult(scan)
        assertTrue(loadResultPage().endsWith("/iqr/warning.jsp"))
        assertTrue(shown(str(R.string.webview_text_bottom_error_report)))

        val vCard = "vcard:N:Kim Mina;O:Acme;T:021234567"
        follow(vCard)
        // Denied the first time: the contact is not saved, and the app shows its permission toast.
        answerPermissions(main.get(), grant = false)
        assertEquals(str(R.string.error_check_permission), ShadowToast.getTextOfLatestToast())
        follow(vCard)
        // The second follow asks again; once granted, the vCard's name and phone are inserted.
        answerPermissions(main.get(), grant = true)
        // The shadow content resolver records every insert, so the saved contact's values can be
        // read back.
        val saved = shadowOf(app.contentResolver).insertStatements.map { it.contentValues }
        assertTrue(saved.any { it.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME) == "Kim Mina" })
        assertTrue(saved.any { it.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER) == "021234567" })

        follow("tel:021234567")
        val dialed = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL to "tel:021234567", dialed.action to dialed.dataString)
    }

    @Test
    fun savedTags_twoScansListed_theDetailOpens_aDeletedTagLeavesTheList() {
        gps(on = true)
        server.addLabel("5678", "HT-0005678")
        val no = standIn.newUser("mina@mail.example", "mina")
        runBlocking { UserRepositoryImpl(app, NetworkModule.provideAccountApi(StandInRule.retrofit)).fetchUserFullInfo(no.toString()) }
        scanAndLoad(label("1234"))
        scanAndLoad(label("5678"))

        val scan = openScanner().get()
        // The history button ends the scanner too, and the main screen shows the saved tags from
        // that result.
        scan.findViewById<View>(com.milenex.hiddentagcop.R.id.history_btn).performClick()
        returnResult(scan)
        assertTrue(shown("HT-0001234") && shown("HT-0005678"))
        tap("HT-0005678")
        assertTrue(shown(str(R.string.device_tag_detail_text_serial_number) + " : HT-0005678"))
        // Back from the detail page to the list.
        main.get().onBackPressedDispatcher.onBackPressed()
        settle(1000)
        drawn(100)

        // Long press is not done by tapping, so the node that shows HT-0001234 and offers
        // OnLongClick has that action run directly.
        val tag = semantics().first { it.says("HT-0001234") && SemanticsActions.OnLongClick in it.config }
        tag.config[SemanticsActions.OnLongClick].action!!.invoke()
        settle(500)
        // Confirms the deletion in the dialog that the long press opened.
        click(str(R.string.common_text_okay))
        drawn(100)
        assertFalse(shown("HT-0001234"))
        assertTrue(shown("HT-0005678"))
    }
}
