/*
 * Exercises the barcode and HT-QR scanner activities against the rule's server, which is seeded
 * with one company before each test. Each test launches a scanner with the same three extras,
 * waits for the company spinner to hold two entries and picks the second, then feeds codes in
 * without a camera. Barcodes go straight into the callback the barcode view holds, and HT-QR codes
 * go through scanResult. Pressing OK sends the list. The server's answers return as common
 * dialogs, which answer() waits for by their text. The test then checks the scan list, the counter
 * and the state the server recorded for each code.
 */
package com.pelrazo.distributionaar

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.milenex.repository.StandInRule
import com.pelrazo.distributionaar.views.barcodescan.NewBarcodeScannerActivity
import com.pelrazo.distributionaar.views.qrscan.QRCustomScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers

/** Jobs J3 (barcode list and reader modes) and J4 (HT-QR), registered against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DistributionScannerTest {
    @get:Rule val standIn = StandInRule()
    /**
     * Read through the rule on each access, so it is always the current test's server.
     */
    private val server get() = standIn.server
    private var company = 0

    @Before
    fun seed() {
        // the camera path runs and finds no camera, as on a device without one
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        company = server.addCompany("7", "Acme Logistics")
    }

    /**
     * Both scanner types take the same extras; every test here passes "0" as pageCnt.
     */
    private fun intent(cls: Class<*>, pageCnt: String) = Intent(ApplicationProvider.getApplicationContext(), cls)
        .putExtra("pageCnt", pageCnt).putExtra("member_no", "7").putExtra("member_id", "kim")

    private fun chooseCompany(spinner: Spinner) {
        // The adapter is filled after the company list returns from the server, so the helper
        // waits until it holds two entries. With one company seeded, position 1 is the second
        // entry.
        waitFor("the company list") { (spinner.adapter?.count ?: 0) == 2 }
        spinner.setSelection(1)
        idleMain()
    }

    /**
     * Uses apply so the call chains after setup().get() and returns the same activity.
     */
    private fun NewBarcodeScannerActivity.open(): NewBarcodeScannerActivity = apply { chooseCompany(findViewById(R.id.new_spiCompany)) }

    /** A decoded barcode, handed to the callback the scanner gave its barcode view, as the decoder thread's result would be. */
    private fun NewBarcodeScannerActivity.scan(code: String) {
        // The private field named callback is read by reflection. The result carries no raw bytes
        // or points and is tagged CODE_128.
        val view = findViewById<DecoratedBarcodeView>(R.id.new_zxing_barcode_scanner).barcodeView
        ReflectionHelpers.getField<BarcodeCallback>(view, "callback").barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.CODE_128), null))
        idleMain()
    }

    private fun answer(text: String): Dialog {
        // Polls until a showing common dialog contains the text, then looks it up once more to
        // return it. The main looper does not run in between, so the !! holds.
        waitFor("a dialog saying '$text'") { commonDialog(text) != null }
        return commonDialog(text)!!
    }

    private fun Activity.click(id: Int) {
        // Same as clickIn, but for a view of the activity itself.
        findViewById<View>(id).performClick()
        idleMain()
    }

    @Test
    fun barcodeListRefusesADuplicateAndRegistersTheList() {
        // Only 8801 is registered, so 8802 is unknown to the server.
        server.addDistributionCode("8801")
        val scanner = Robolectric.buildActivity(NewBarcodeScannerActivity::class.java, intent(NewBarcodeScannerActivity::class.java, "0")).setup().get().open()
        // no camera here: the capture manager opens none and says so, the screen stays usable
        waitFor("the no-camera notice") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The notice carries the library's camera error text.
        assertEquals(scanner.getString(R.string.zxing_msg_camera_framework_bug), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // Three scans of two distinct codes: the repeated 8801 is turned away, leaving 2 of 50 and
        // raising the scan_toast_msg dialog.
        listOf("8801", "8802", "8801").forEach { scanner.scan(it) }
        assertEquals("2/50", scanner.text(R.id.list_result_count))
        clickIn(answer(scanner.getString(R.string.scan_toast_msg)), R.id.ll_dialog_common_ok)

        scanner.click(R.id.new_btnOk)
        // Formatted with 1 and 2: one code accepted out of the two sent, as the later HT-QR test
        // shows with (1, 1) and (0, 1).
        answer(scanner.getString(R.string.dist_scan_normal_result_alert_msg_input).format(1, 2))
        assertEquals("INPUT", server.distributionState("8801"))
        // the unknown code stays in the list as a refused row
        assertEquals(listOf("8802" to 1), scanner.scanList!!.map { it.codeNo to it.status })
        assertEquals("1/50", scanner.text(R.id.list_result_count))
    }

    @Test
    fun barcodeReaderLooksUpOneCodeAndRegistersWhatItStandsFor() {
        // Registers R100 as covering three codes, which reader mode registers in its place.
        server.addDistributionCode("R100", covers = listOf("R101", "R102", "R103"))
        val scanner = Robolectric.buildActivity(NewBarcodeScannerActivity::class.java, intent(NewBarcodeScannerActivity::class.java, "0")).setup().get()
        // Reader mode is switched on before the company is chosen.
        scanner.findViewById<RadioGroup>(R.id.radio_group).check(R.id.radio_reader)
        scanner.open()
        scanner.scan("X9")
        // Clicking the dialog's OK clears it, so the later answer() calls cannot match it.
        clickIn(answer("X9 is not a registered code"), R.id.ll_dialog_common_ok) // the 444 lookup error shows the server's message

        scanner.scan("R100")
        waitFor("the lookup") { scanner.text(R.id.tv_barcode_scanner_result).isNotEmpty() }
        // The covered codes are shown as the first and last joined by " ~ ", and the count below
        // is the number of covered codes.
        assertEquals("R100\n" + scanner.getString(R.string.barcode_reader) + "\nR101 ~ R103", scanner.text(R.id.tv_barcode_scanner_result))
        assertEquals("3" + scanner.getString(R.string.dist_scan_company_popup_count), scanner.text(R.id.new_countText))
        scanner.click(R.id.new_btnOk)
        // Two resource texts, each followed by 3, joined by a newline.
        val totals = scanner.getString(R.string.insert_scan_code_result1) + "3\n" + scanner.getString(R.string.insert_scan_code_result2) + "3"
        clickIn(answer(totals), R.id.ll_dialog_common_ok)
        assertEquals(listOf("INPUT", "INPUT", "INPUT"), listOf("R101", "R102", "R103").map(server::distributionState))

        // the same codes again: the server refuses each as already input
        scanner.scan("R100")
        waitFor("the lookup") { scanner.text(R.id.tv_barcode_scanner_result).isNotEmpty() }
        scanner.click(R.id.new_btnOk)
        answer(scanner.getString(R.string.insert_scan_retry))
        // Each refused code is appended to the result text as "code : server message", one per
        // line, in the covered order.
        assertTrue(scanner.text(R.id.tv_barcode_scanner_result).endsWith("R101 : R101 is already input\nR102 : R102 is already input\nR103 : R103 is already input"))
    }

    @Test
    fun htQrRegistersADecodedCodeAndTheServerRefusesItTwice() {
        server.addDistributionCode("HQ1", kind = "HTQR")
        val qr = Robolectric.buildActivity(QRCustomScannerActivity::class.java, intent(QRCustomScannerActivity::class.java, "0")).setup().get()
        chooseCompany(qr.binding.spiCompany)
        // scanResult takes a decoded HT-QR code directly, bypassing the camera.
        qr.scanResult("HQ1")
        qr.scanResult("HQ1") // the same label read again adds nothing
        assertEquals("1/50", qr.binding.listResultCount.text.toString())
        qr.binding.btnOk.performClick()
        val result = qr.getString(R.string.dist_scan_normal_result_alert_msg_input)
        // Formatted with 1 and 1: one code accepted out of one sent.
        clickIn(answer(result.format(1, 1)), R.id.ll_dialog_common_ok)
        assertEquals("INPUT", server.distributionState("HQ1"))

        qr.scanResult("HQ1")
        qr.binding.btnOk.performClick()
        // The server answers with 0 accepted out of 1, and the code stays as a refused row.
        answer(result.format(0, 1))
        assertEquals(listOf("HQ1" to 1), qr.scanList!!.map { it.codeNo to it.status })
    }

    @Test
    fun htQrDeletingACodeScannedAfterARefusedRowDropsThatCode() {
        val qr = Robolectric.buildActivity(QRCustomScannerActivity::class.java, intent(QRCustomScannerActivity::class.java, "0")).setup().get()
        chooseCompany(qr.binding.spiCompany)
        qr.scanResult("HQ9") // unknown: the server refuses it and it stays as a refused row
        qr.binding.btnOk.performClick()
        clickIn(answer(qr.getString(R.string.dist_scan_normal_result_alert_msg_input).format(0, 1)), R.id.ll_dialog_common_ok)
        qr.scanResult("HQ2")
        // Index 1 is HQ2's position after the refused HQ9.
        qr.setOnChangeScanListCnt(false, 1) // the delete icon of HQ2's row
        assertEquals(listOf("HQ9" to 1), qr.scanList!!.map { it.codeNo to it.status })
        // scanCodeList and the counter both leave out the refused HQ9, so with HQ2 deleted they
        // read empty and 0/50.
        assertEquals(emptyList<String>(), qr.scanCodeList)
        assertEquals("0/50", qr.binding.listResultCount.text.toString())
    }

    @Test
    fun htQrListModeAfterReaderModeShowsTheScannedCode() {
        val qr = Robolectric.buildActivity(QRCustomScannerActivity::class.java, intent(QRCustomScannerActivity::class.java, "0")).setup().get()
        qr.binding.radioGroup.check(R.id.radio_reader)
        // Returning to list mode after reader mode must restore list handling for the next scan.
        qr.binding.radioGroup.check(R.id.radio_one)
        qr.scanResult("HQ1")
        // The list adapter shows the scanned row instead of treating it as a reader lookup.
        assertEquals(1, qr.binding.scannerListRecyclerview.adapter!!.itemCount)
    }
}
