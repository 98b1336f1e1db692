/*
 * Checks the HT-QR scanner's camera path from preview frame to result. A back camera rotated 90
 * degrees and the camera permission are set up, a code covering two others is registered on the
 * rule's server, and the scanner is launched with the same three extras the portal passes.
 * surfaceUp brings up the scan surface. show then feeds the surface's camera one preview frame,
 * either blank or holding the given code, which is decoded under the class's graphics and
 * qualifier settings. The test checks list mode first, then switches to reader mode and waits for
 * the server lookup.
 */
package com.pelrazo.distributionaar

import android.Manifest
import android.content.Intent
import android.hardware.Camera
import com.milenex.hiddentagcop.scan.DECODING_QUALIFIERS
import com.milenex.hiddentagcop.scan.ShadowYuvImageJpeg
import com.milenex.hiddentagcop.scan.show
import com.milenex.hiddentagcop.scan.surfaceUp
import com.milenex.repository.StandInRule
import com.milenex.start.app
import com.pelrazo.distributionaar.views.qrscan.QRCustomScannerActivity
import com.pelrazo.distributionaar.views.qrscan.QRScanSurfaceView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera

/** The HT-QR scanner's camera: preview frames decoded through DetNDK (the libRTADec stand-in), in the decoding tests' configuration. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = DECODING_QUALIFIERS, shadows = [ShadowYuvImageJpeg::class])
class DistributionQrDecodeTest {
    /**
     * Supplies the server that the reader-mode lookup queries.
     */
    @get:Rule val standIn = StandInRule()

    @Test
    fun aFrameWithAQrCodeAddsItsCodeToTheList_inReaderModeItIsLookedUp() {
        // Registers camera 0 as a back camera at 90 degrees, so the surface has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        standIn.server.addDistributionCode("HQ100", kind = "HTQR", covers = listOf("HQ101", "HQ102"))
        val qr = Robolectric.buildActivity(QRCustomScannerActivity::class.java, Intent(app, QRCustomScannerActivity::class.java)
            .putExtra("pageCnt", "0").putExtra("member_no", "7").putExtra("member_id", "kim")).setup().get()
        val surface = qr.findViewById<QRScanSurfaceView>(R.id.qr_surfaceview)
        surfaceUp(surface)

        // A frame without a code adds nothing, so only HQ1 from the next frame is in the list.
        show(surface.m_camera, null)
        show(surface.m_camera, "HQ1")
        assertEquals(listOf("HQ1"), qr.scanCodeList)
        // The counter reads listed codes over the limit of 50.
        assertEquals("1/50", qr.text(R.id.list_result_count))

        // In reader mode a decoded code is looked up on the server instead of being listed. The
        // answer arrives from another thread, hence waitFor.
        qr.binding.radioGroup.check(R.id.radio_reader)
        show(surface.m_camera, "HQ100")
        waitFor("the lookup") { qr.text(R.id.tv_scanner_result).isNotEmpty() }
        // Expected text: the scanned code, the reader label, then the first and last covered codes
        // joined by " ~ ".
        assertEquals("HQ100\n" + qr.getString(R.string.barcode_reader) + "\nHQ101 ~ HQ102", qr.text(R.id.tv_scanner_result))
    }
}
