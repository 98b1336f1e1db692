package com.milenex.hiddentagcop.scan

import android.hardware.Camera
import android.location.Location
import android.location.LocationManager
import android.content.Intent
import android.view.View
import com.milenex.designsystem.R
import com.milenex.hiddentagcop.main.MainActivity
import com.milenex.locationmanager.GpsManager
import com.milenex.network.di.ServerOverrideInterceptor
import com.milenex.repository.StandInRule
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.start.app
import com.milenex.start.closeOpened
import com.milenex.start.draw
import com.milenex.start.nextStarted
import com.milenex.start.open
import com.milenex.start.settle
import com.milenex.start.str
import com.milenex.start.tap
import com.milenex.start.webViewUrls
import com.milenex.start.webViews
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
import org.robolectric.util.ReflectionHelpers

/** The scan jobs from MainActivity's scan button: frames decoded by the libRTADec stand-in, answers from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = DECODING_QUALIFIERS, shadows = [ShadowYuvImageJpeg::class])
class ScanFlowTest {
    @get:Rule val standIn = StandInRule()
    private val server get() = standIn.server
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var started: Intent

    @Before
    fun device() {
        ShadowChoreographer.setPaused(true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        // one location manager a test, on this test's system services
        ReflectionHelpers.setStaticField(GpsManager::class.java, "instance", null)
        HTSharedPreference.putSharedPreference(app, "gps_service_agreement", "true")
        server.addLabel("1234", "HT-0001234")
    }

    @After fun close() = closeOpened()

    /** GPS on with a fix (Seoul) or off; the app's camera and location permissions granted. */
    private fun gps(on: Boolean, granted: Boolean = true) {
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        if (on) location.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.5665; longitude = 126.978 })
        if (granted) shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** Starts the app's main screen and taps its scan button: the scanner it starts opens. */
    private fun openScanner(): ScanActivity {
        if (!::main.isInitialized || main.get().isDestroyed) main = open(MainActivity::class.java, Intent(app, MainActivity::class.java)).also { settle(2000) }
        tap(main.get(), str(R.string.bottom_tab_desc_scan))
        settle(1000)
        started = nextStarted()!!
        return open(ScanActivity::class.java, started).get().also { settle(500) }
    }

    private fun ScanActivity.camera(): Camera {
        surfaceUp(m_surfaceView)
        return m_surfaceView.m_camera
    }

    /** The scanner has finished: its result goes back to the main screen, as the system hands it on. */
    private fun returnResult(scan: ScanActivity) {
        assertTrue("the scanner finished", scan.isFinishing)
        shadowOf(main.get()).receiveResult(started, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        settle(3000)
        draw(main.get())
    }

    private val browser = OkHttpClient.Builder().addInterceptor(ServerOverrideInterceptor()).build()

    /** The result page's web view loads what it was asked for, as a browser would; its client hears where the page ended. */
    private fun loadResultPage(): String {
        val view = webViews().single()
        val landed = browser.newCall(Request.Builder().url(shadowOf(view).lastLoadedUrl).build()).execute().use { it.request.url.toString() }
        shadowOf(view).webViewClient.onPageFinished(view, landed)
        settle(1000)
        return landed
    }

    @Test
    fun aLabelsQrCodeEndsTheScanAndTheResultPageLooksItUp_wideModeSendsItsCategory() {
        gps(on = true)
        val scan = openScanner()
        val camera = scan.camera()
        show(camera, null)
        assertFalse("a blank frame keeps scanning", scan.isFinishing)
        show(camera, "http://www.scan-service.example/iqr/scan.asp?index=1234")
        returnResult(scan)
        assertTrue(webViewUrls().single().startsWith("https://www.scan-service.example/iqr/scan.asp?gen="))
        assertTrue(loadResultPage().endsWith("/iqr/landing.jsp?srno=HT-0001234"))
        assertEquals(listOf("1234" to "0"), server.labelLookups().map { it["index"] to it["iqrcategory"] })
    }
}
