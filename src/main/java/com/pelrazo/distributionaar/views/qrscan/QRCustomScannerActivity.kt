/*
 * Decodes codes from camera preview frames, collects them, and submits them to the server for a
 * chosen company. onCreate reads the page kind and member extras, sets up views, handlers and the
 * list, and requests the company list. Once checkArea finds the camera usable, decodestart has
 * every preview frame decoded while timer is true, and any code found goes to scanResult.
 * scanResult either appends the code to scanList and scanCodeList or runs a lookup that fills
 * tvScannerResult and insertCodeReq. onClickOk then calls insertScanListCode or insertScanCode;
 * both drive the progress dialog through progressFlow until the reply sets isEndInsertCode. On
 * pause and destroy, stopScan clears timer and all six message codes.
 */
package com.pelrazo.distributionaar.views.qrscan

import ScanTag.ndk.det.DetNDK

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelrazo.distributionaar.R
import com.pelrazo.distributionaar.Util.CommonDistribution
import com.pelrazo.distributionaar.Util.EncPostData
import com.pelrazo.distributionaar.Util.LocaleContextWrapper
import com.pelrazo.distributionaar.Util.QRSoundManager
import com.pelrazo.distributionaar.Util.SmartHologramSharedPrefrerence
import com.pelrazo.distributionaar.adpter.RecyclerviewAdapter
import com.pelrazo.distributionaar.api.common.DistributionCommonAPIClass
import com.pelrazo.distributionaar.databinding.ActivityQrcustomScannerBinding
import com.pelrazo.distributionaar.databinding.QrCameraBinding
import com.pelrazo.distributionaar.model.CompanyListRes
import com.pelrazo.distributionaar.model.DistributionCodeInsertListReq
import com.pelrazo.distributionaar.model.DistributionCodeInsertReq
import com.pelrazo.distributionaar.model.DistributionCodeScanReq
import com.pelrazo.distributionaar.model.ScanDataModel
import com.pelrazo.distributionaar.views.dialog.ClosePopup
import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution
import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution.DistributionCommonOnSelection
import com.pelrazo.distributionaar.views.dialog.DialogTransProgressDistribution

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * HT-QR registration scanner (input "0", output "1", reject "2" by the pageCnt extra). The camera
 * preview is a QRScanSurfaceView on a normal or wide page; list mode collects up to 50 codes and
 * sends them together, reader mode looks one code up and sends it. FABs toggle flash, sound and
 * vibration.
 */
@Suppress("DEPRECATION")
class QRCustomScannerActivity : AppCompatActivity() {
    /**
     * These are message codes: AUTO_FOCUS goes to mFocusHandler and the rest to uiHandler, and
     * stopScan removes each of them.
     */
    val AUTO_FOCUS = 1
    val SHOW_POPUP = 2
    val SHOW_BUTTONTIP1 = 3
    val SHOW_BUTTONTIP2 = 4
    val LOCATION_INFO_CHECK = 5
    val LOADING_TIMER = 6

    lateinit var binding: ActivityQrcustomScannerBinding
    private var cameraBinding: QrCameraBinding? = null
    var mContext: Context? = null
    /**
     * Only "0" and "1" get their own title, drawable and hint; any other value gets the reject
     * ones. setGoBack and insertScanListCode, however, accept only "0", "1" or "2".
     */
    var pageCnt: String = ""
    private var memberNo = ""
    private var memberId = ""
    /**
     * attachBaseContext fills this before onCreate runs, so it is set for every request.
     */
    private var langs = ""

    /** True while scanning is allowed to run; the stop dialogs set it false. */
    var timer = false
    /** True once decodestart() has started decoding the preview. */
    var decodestart = false
    var mFocusHandler: Handler? = null
    var uiHandler: Handler? = null

    /**
     * One dialog serves both the lookup spinner and the insert progress bar.
     */
    var progressDialog: DialogTransProgressDistribution? = null
    var startInsertText = ""
    var endInsertText = ""
    /**
     * nowProgress runs from 0 to 100. It is shared by progressFlow, the collector in
     * startProgress, the reply handlers and resetProgressBarData.
     */
    var nowProgress = 0
    var maxProgress = 100
    /**
     * A successful insert reply sets this; progressFlow then jumps to 100 and stops.
     */
    private var isEndInsertCode = false
    private var progressJob: Job? = null

    /**
     * scanList holds the display rows, and scanCodeList holds only the codes still waiting to be
     * sent. After a list submit, scanList holds failure rows while scanCodeList is empty, so the
     * two sizes can differ.
     */
    var scanList: MutableList<ScanDataModel>? = mutableListOf()
    var scanCodeList: ArrayList<String>? = arrayListOf()
    var recyclerviewAdapter: RecyclerviewAdapter? = null
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * This is the last code added in list mode; scanResult drops an immediate repeat of it without
     * any alert.
     */
    var lastScanCode: String = ""
    /**
     * 0 means list mode and 1 means reader mode, set by the radio group.
     */
    private var radioScanType = 0
    /**
     * This is true while a reader-mode lookup is running, and scanResult drops every frame's code
     * meanwhile.
     */
    private var isGetCodeData = false
    private var resultCodeText = ""
    /**
     * Carries the reader-mode code from the lookup to insertScanCode; onClickOk fills in the
     * company, type and member first.
     */
    private var insertCodeReq = DistributionCodeInsertReq()
    private var codeType = CommonDistribution().TYPE_HT_QR
    /**
     * Maps each spinner label to its company number as text; the prompt label maps to "-1".
     */
    private var spinnerMap: HashMap<String, Any> = hashMapOf()
    private var isSetRing = false
    private var isSetVib = false
    private var isFabOpen = false
    private var isFlashOn = false
    private var closePopup: ClosePopup? = null

    override fun attachBaseContext(newBase: Context?) {
        // newBase!! throws if null arrives. The stored language decides the locale that wraps the
        // context, so later getString calls use it.
        val userLocale = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(newBase!!, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
        langs = CommonDistribution().setSystemLanguge(userLocale, newBase)
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, langs))
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        val metrics = DisplayMetrics()
        // getRealMetrics includes the system bars, so the stored size is the full physical screen.
        windowManager.defaultDisplay.getRealMetrics(metrics)
        realHeight = metrics.heightPixels
        realWidth = metrics.widthPixels

        binding = ActivityQrcustomScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The preview surface sits in ht_scan_contain; the pager pages only choose normal or wide.
        cameraBinding = QrCameraBinding.inflate(layoutInflater, binding.htScanContain, true)
        binding.scanViewpager.adapter = QRScanPagerAdapter(supportFragmentManager, this)
        binding.btnNormal.setOnClickListener { binding.scanViewpager.currentItem = 0 }
        binding.btnWide.setOnClickListener { binding.scanViewpager.currentItem = 1 }
        progressDialog = DialogTransProgressDistribution(this)

        // A missing extra becomes an empty string, and an empty memberId hides the user line
        // below.
        pageCnt = intent.extras?.getString("pageCnt") ?: ""
        memberNo = intent.extras?.getString("member_no") ?: ""
        memberId = intent.extras?.getString("member_id") ?: ""
        binding.tvQrScanTitle.text = when (pageCnt) {
            "0" -> getString(R.string.input_title)
            "1" -> getString(R.string.output_title)
            else -> getString(R.string.reject_title)
        }
        binding.qrScanNavigationBar.setBackgroundResource(when (pageCnt) {
            "0" -> R.drawable.inputtxt
            "1" -> R.drawable.outputtxt
            else -> R.drawable.rejecttxt
        })
        if (memberId.isNotEmpty()) {
            binding.tvQrScanDesc.visibility = View.VISIBLE
            binding.tvQrScanDesc.text = getString(R.string.scan_appbar_user_desc) + " $memberId"
        } else {
            binding.tvQrScanDesc.visibility = View.GONE
        }
        binding.tvQrScanDesc2.text = getString(R.string.htqr_one)
        setInfoText()

        // Sound and vibration choices persist under set_ring and set_vib, so they carry over
        // between launches.
        isSetRing = SmartHologramSharedPrefrerence.getSharePrefrerenceBooleanData(this, "set_ring")
        isSetVib = SmartHologramSharedPrefrerence.getSharePrefrerenceBooleanData(this, "set_vib")
        binding.btnRing.isSelected = isSetRing
        binding.btnVib.isSelected = isSetVib
        funcSettingFloating()
        setUiHandler()
        setRecyclerview()

        binding.radioGroup.setOnCheckedChangeListener { _, i ->
            scanList = mutableListOf()
            // Switching mode drops every collected code and the last-code guard before the new
            // mode's views are set up.
            scanCodeList = arrayListOf()
            lastScanCode = ""
            if (i == R.id.radio_one) {
                radioScanType = 0
                binding.tvQrScanDesc2.text = getString(R.string.htqr_one)
                // setRecyclerview rebinds the list to the new, empty scanList.
                setRecyclerview()
            } else if (i == R.id.radio_reader) {
                radioScanType = 1
                binding.tvQrScanDesc2.text = getString(R.string.htqr_reader)
                binding.scannerListRecyclerview.visibility = View.GONE
                binding.onescanLayout.visibility = View.GONE
                binding.leaderScanLayout.visibility = View.VISIBLE
                // Reader mode also resets the progress state and clears any earlier lookup result.
                resetProgressBarData()
                setDataClear()
            }
            // Both counters restart at zero in either mode.
            binding.qrCountText.text = "0" + getString(R.string.dist_scan_company_popup_count)
            binding.listResultCount.text = "0/50"
            // This puts the spinner back on the prompt, which maps to "-1", so OK stays unselected
            // until a company is picked again.
            binding.spiCompany.setSelection(0)
        }
        binding.tvScannerResultDelete.setOnClickListener { setDataClear() }
        binding.qrScanHomeBtn.setOnClickListener { setGoBack() }
        binding.btnOk.setOnClickListener { onClickOk() }

        // The page kind doubles as the company type in the company list request.
        getCompanyList(hashMapOf("company_type" to pageCnt, "member_no" to memberNo))
    }

    /** The FAB menu (set_btn1) opens and closes the flash, sound and vibration buttons. */
    private fun funcSettingFloating() {
        // One animation serves all three buttons. isFabOpen is read before it flips, so an open
        // menu runs fab_close and leaves the buttons invisible and unclickable.
        binding.setBtn1.setOnClickListener {
            val anim = AnimationUtils.loadAnimation(this, if (isFabOpen) R.anim.fab_close else R.anim.fab_open)
            val visibility = if (isFabOpen) View.INVISIBLE else View.VISIBLE
            for (fab in listOf(binding.btnFlash, binding.btnRing, binding.btnVib)) {
                fab.startAnimation(anim)
                fab.visibility = visibility
                fab.isClickable = !isFabOpen
            }
            isFabOpen = !isFabOpen
        }
        // Without a flash unit, the flash button is never shown.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.btnFlash.visibility = View.GONE
        }
        binding.btnFlash.setOnClickListener {
            // With no camera yet, the tap is ignored and isFlashOn keeps its value.
            val camera: Camera = cameraBinding?.qrSurfaceview?.m_camera ?: return@setOnClickListener
            try {
                val param = camera.parameters
                isFlashOn = !isFlashOn
                // TORCH keeps the light on continuously during preview, and OFF turns it off.
                param.flashMode = if (isFlashOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
                camera.parameters = param
                binding.btnFlash.setImageResource(if (isFlashOn) R.drawable.ic_flash_on_white_36dp else R.drawable.ic_flash_off_white_36dp)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.btnRing.setOnClickListener {
            isSetRing = !isSetRing
            binding.btnRing.isSelected = isSetRing
            SmartHologramSharedPrefrerence.putSharePrefrerenceBooleanData(this, "set_ring", isSetRing)
        }
        binding.btnVib.setOnClickListener {
            isSetVib = !isSetVib
            binding.btnVib.isSelected = isSetVib
            SmartHologramSharedPrefrerence.putSharePrefrerenceBooleanData(this, "set_vib", isSetVib)
        }
    }

    private fun setUiHandler() {
        // This is the focus loop. Each AUTO_FOCUS triggers one autofocus and queues the next one
        // 2000 ms later, so focusing repeats every 2 s until timer is false or stopScan removes
        // the message.
        mFocusHandler = Handler(Looper.getMainLooper()) { msg: Message ->
            if (msg.what == AUTO_FOCUS && timer) {
                try {
                    // The autofocus callback is empty; only the periodic trigger matters.
                    cameraBinding?.qrSurfaceview?.m_camera?.autoFocus { _, _ -> }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mFocusHandler?.sendEmptyMessageDelayed(AUTO_FOCUS, 2000L)
            }
            true
        }
        uiHandler = Handler(Looper.getMainLooper()) { msg: Message ->
            when (msg.what) {
                // Scanning paused with a retry prompt; confirming resumes decoding.
                SHOW_POPUP, LOADING_TIMER -> {
                    timer = false
                    // One dialog serves both codes; only the message text differs.
                    CommonDialogDistribution(this, "", getString(if (msg.what == SHOW_POPUP) R.string.retry_scan_2 else R.string.retry_1),
                        false, false, true, true, object : DistributionCommonOnSelection {
                            override fun onSelection(flag: Boolean, isChecked: Boolean) {
                                // On confirm, timer is set true before decodestart() runs; cancel does nothing.
                                if (flag) {
                                    timer = true
                                    decodestart()
                                }
                            }
                        }).show()
                }
                SHOW_BUTTONTIP1 -> binding.lableText.visibility = View.VISIBLE
                SHOW_BUTTONTIP2 -> binding.lableText.visibility = View.GONE
                // This leads to checkArea, which starts decoding only when the camera is usable.
                LOCATION_INFO_CHECK -> checkArea()
            }
            true
        }
    }

    /** Called by QRScanSurfaceView once the preview runs: scanning starts. */
    fun checkArea() {
        // g_cameraAble must be exactly true; a missing surface view counts as not ready.
        if (cameraBinding?.qrSurfaceview?.g_cameraAble == true) {
            timer = true
            decodestart()
        }
    }

    /** Starts (or resumes) decoding: focus keeps cycling and preview frames are decoded while timer is true. */
    fun decodestart() {
        decodestart = true
        // Removing first keeps a single focus chain. Otherwise calling decodestart twice would
        // queue two AUTO_FOCUS loops.
        mFocusHandler?.removeMessages(AUTO_FOCUS)
        mFocusHandler?.sendEmptyMessage(AUTO_FOCUS)
        // This replaces any earlier preview callback, and frames arriving while timer is false are
        // dropped without decoding.
        cameraBinding?.qrSurfaceview?.m_camera?.setPreviewCallback { data, camera -> if (timer) decodeFrame(data, camera) }
    }

    /** Decodes a preview frame's Y plane through DetNDK as ScanActivity does (the wide page picks the wide routines); a code goes to scanResult. */
    private fun decodeFrame(data: ByteArray, camera: Camera) {
        // The preview size is read from the camera for every frame.
        val size = camera.parameters.previewSize
        val det = DetNDK()
        val wide = binding.scanViewpager.currentItem
        // copyOf keeps only the first width×height bytes, one per pixel; for example, 1280×720
        // gives 921600 bytes. The page index goes in as the wide flag.
        val warp = det.joyNdkMat(this, data.copyOf(size.width * size.height), size.width, size.height, 0, 0, size.width, size.height, wide, true)
        // The routines write the code into this 128-byte buffer, and unused bytes stay zero.
        val code = ByteArray(128)
        val out = arrayOf("", "", "")
        // The value returned by joyNdkMat picks which detection routine runs. Any other value
        // counts as nothing found in this frame.
        val found = when (warp) {
            1 -> det.joyNdkDet(this, code, wide, out)
            2 -> det.joyNdkDet2(this, code, wide, out)
            3 -> det.microNdkDet(this, code, wide, out)
            4 -> det.microNdkDet2(this, code, wide, out)
            else -> 0
        }
        // Trailing NUL padding is cut off before trimming, so the string holds only the bytes that
        // were written.
        if (found > 0) scanResult(String(code, Charsets.UTF_8).trimEnd('\u0000').trim())
    }

    /** Stops scanning: no queued focus or UI message fires afterwards. */
    private fun stopScan() {
        // With timer false, the preview callback also stops decoding frames.
        timer = false
        mFocusHandler?.removeMessages(AUTO_FOCUS)
        uiHandler?.removeMessages(SHOW_POPUP)
        uiHandler?.removeMessages(SHOW_BUTTONTIP1)
        uiHandler?.removeMessages(SHOW_BUTTONTIP2)
        uiHandler?.removeMessages(LOCATION_INFO_CHECK)
        uiHandler?.removeMessages(LOADING_TIMER)
    }

    private fun setInfoText() {
        // pageCnt "0" and "1" each pick their own hint; any other value falls back to the reject hint.
        when (pageCnt) {
            "0" -> binding.tvScannerInfo.text = getString(R.string.radio_one_info_input)
            "1" -> binding.tvScannerInfo.text = getString(R.string.radio_one_info)
            else -> binding.tvScannerInfo.text = getString(R.string.radio_one_info_reject)
        }
    }

    /** Shows the list-mode views and binds the adapter; list_reset asks before emptying the list. */
    @SuppressLint("SetTextI18n")
    fun setRecyclerview() {
        binding.scannerListRecyclerview.visibility = View.VISIBLE
        binding.onescanLayout.visibility = View.VISIBLE
        binding.leaderScanLayout.visibility = View.GONE
        // The reset listener is attached again each time this runs, replacing the previous one.
        binding.listReset.setOnClickListener {
            CommonDialogDistribution(this, "", getString(R.string.reset_text), false, false, true, true,
                object : DistributionCommonOnSelection {
                    override fun onSelection(flag: Boolean, isChecked: Boolean) {
                        // Only a confirmed dialog (flag true) resets; cancel keeps the current list.
                        if (flag) {
                            if (timer || decodestart) {
                            }
                            // 스캔 카운트 및 스캔코드 초기화
                            scanList = ArrayList()
                            scanCodeList = ArrayList()
                            recyclerviewAdapter!!.notifyDataSetChanged()
                            // New list objects mean a fresh adapter and layout manager are bound
                            // to the empty scanList.
                            recyclerviewAdapter = RecyclerviewAdapter(mContext!!, scanList ?: mutableListOf<ScanDataModel>())
                            binding.scannerListRecyclerview.adapter = recyclerviewAdapter
                            linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                            binding.scannerListRecyclerview.layoutManager = linearLayoutManager
                            lastScanCode = ""
                            // After a reset, both counts read zero, for example "0/50".
                            binding.listResultCount.text = scanCodeList!!.size.toString() + "/50"
                            binding.qrCountText.text = scanCodeList!!.size.toString() + getString(R.string.dist_scan_company_popup_count)
                            setInfoText()
                        }
                    }
                }).show()
        }
        setInfoText()
        // This falls back to a new empty list if scanList is null.
        recyclerviewAdapter = RecyclerviewAdapter(mContext!!, scanList ?: mutableListOf())
        binding.scannerListRecyclerview.adapter = recyclerviewAdapter
        linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.scannerListRecyclerview.layoutManager = linearLayoutManager
    }

    /**
     * One decoded HT-QR code: list mode adds it (up to 50, duplicates rejected), reader mode looks it
     * up. Ignored while a lookup is running.
     */
    @SuppressLint("SetTextI18n")
    fun scanResult(result: String) {
        // The check is a substring test on the shown result text. Any code contained in it,
        // including one inside the displayed range, is skipped, and an empty code always matches.
        if (isGetCodeData || binding.tvScannerResult.text.toString().contains(result)) return
        // Reader mode skips the duplicate and 50-limit checks and goes straight to the lookup.
        if (radioScanType == 1) {
            if (isSetRing) QRSoundManager.getInstance(this)?.playSound()
            // vibrate(500) buzzes for half a second.
            if (isSetVib) (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(500)
            getScanDistributionData(result)
            return
        }
        // The same code keeps being decoded from consecutive frames, so an immediate repeat is
        // dropped silently. Only older duplicates raise the alert.
        if (result == lastScanCode) return
        if (scanCodeList!!.contains(result)) {
            infoAlert(getString(R.string.scan_toast_msg))
        } else if (scanCodeList!!.size == 50) {
            infoAlert(getString(R.string.dist_scan_normal_error_max_count))
        } else {
            if (isSetRing) QRSoundManager.getInstance(this)?.playSound()
            if (isSetVib) (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(500)
            // Status 0 with an empty message marks a pending row; failure rows from a submit use
            // status 1.
            scanList?.add(ScanDataModel(result, 0, ""))
            scanCodeList?.add(result)
            // Only the new last row is announced to the adapter.
            recyclerviewAdapter?.notifyItemInserted(scanList!!.size - 1)
            binding.qrCountText.text = scanList!!.size.toString() + getString(R.string.dist_scan_company_popup_count)
            binding.listResultCount.text = "${scanCodeList!!.size}/50"
            lastScanCode = result
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getScanDistributionData(codeNo: String) {
        // This is set before the request so frames decoded meanwhile are dropped. Every reply path
        // resets it, and the error-dialog path does so only once the dialog is answered.
        isGetCodeData = true
        progressDialog?.show()
        // The same progress dialog shows while the lookup runs and is dismissed on every reply.
        DistributionCommonAPIClass().getScanDistributionData(DistributionCodeScanReq(codeType, codeNo, memberNo, langs),
            success = {
                var typeText = ""
                var codeRange = ""
                when (it.codeType.toIntOrNull()) {
                    // codeType "0" adds a line break and the start~end range, and "1" shows only
                    // the single-code label. Any other or non-numeric value leaves both texts
                    // empty.
                    0 -> {
                        typeText = getString(R.string.barcode_reader) + "\n"
                        codeRange = "${it.startNo} ~ ${it.endNo}"
                    }
                    1 -> typeText = getString(R.string.barcode_one)
                }
                resultCodeText = codeNo + "\n" + typeText + codeRange
                binding.tvScannerResult.text = resultCodeText
                CommonDistribution().changeArrayTextStyle(binding.tvScannerResult, this,
                    arrayListOf(typeText), arrayListOf(R.color.blue_2), arrayListOf(1))
                binding.tvScannerResultDelete.visibility = View.VISIBLE
                binding.qrCountText.text = it.codeCnt.toString() + getString(R.string.dist_scan_company_popup_count)
                isSelectedBtnOk()
                insertCodeReq.codeNo = codeNo
                isGetCodeData = false
                progressDialog?.dismiss()
            },
            { code, error ->
                val message = when (code) {
                    // Code 444 shows the server's own message and 999 a network error; other codes
                    // end the lookup with no dialog.
                    444 -> error
                    999 -> getString(R.string.network_error_2)
                    else -> null
                }
                if (message != null) {
                    CommonDialogDistribution(this, "", message, false, false, false, true, object : DistributionCommonOnSelection {
                        override fun onSelection(flag: Boolean, isChecked: Boolean) {
                            // 확인 시 데이터 초기화
                            if (flag) setDataClear()
                            // Scanning stays paused while the dialog is up, because the flag
                            // clears only after the user answers.
                            isGetCodeData = false
                        }
                    }).show()
                } else {
                    isGetCodeData = false
                }
                progressDialog?.dismiss()
            })
    }

    /**
     * Shows a message whose callback does nothing; it is used for validation and error notices.
     */
    private fun noopDialog(title: String, desc: String) {
        CommonDialogDistribution(this, title, desc, false, false, false, true, object : DistributionCommonOnSelection {
            override fun onSelection(flag: Boolean, isChecked: Boolean) {}
        }).show()
    }

    /** OK: a company must be chosen and a code scanned for the current mode, then it is sent. */
    private fun onClickOk() {
        // String templating turns a missing map entry into "null", which the next check treats as
        // no company chosen.
        val companyNo = "${spinnerMap[binding.spiCompany.selectedItem.toString()]}"
        if (companyNo.isEmpty() || companyNo == "-1" || companyNo == "null") {
            noopDialog(getString(R.string.company_dialog_title), getString(R.string.company_dialog_desc))
        } else if (radioScanType == 1) {
            if (binding.tvScannerResult.text.isEmpty()) {
                noopDialog("", getString(R.string.scan_dialog_1))
            } else {
                insertCodeReq.procCompanyNo = companyNo.toInt()
                // pageCnt "0", "1" and "2" map to the input, output and reject types; any other
                // value sends an empty type.
                insertCodeReq.inOutRejectType = when (pageCnt.toIntOrNull()) {
                    0 -> CommonDistribution().TYPE_INPUT
                    1 -> CommonDistribution().TYPE_OUTPUT
                    2 -> CommonDistribution().TYPE_REJECT
                    else -> ""
                }
                insertCodeReq.codeType = codeType
                insertCodeReq.memberNo = memberNo
                insertScanCode()
            }
        } else if (scanCodeList.isNullOrEmpty()) {
            noopDialog("", getString(R.string.scan_dialog_1))
        } else {
            // List mode sends all pending codes in one request.
            insertScanListCode(companyNo.toInt())
        }
    }

    /**
     * Fake progress for the insert dialog: +1 every 700 ms, held at 99 until the reply, then 100.
     */
    private val progressFlow: Flow<String> = flow {
        // Each collect runs this block again. nowProgress is a field, so a new run continues from
        // whatever value is left over.
        maxProgress = 100
        while (true) {
            // The text is captured before the increment, so startInsertText trails nowProgress by
            // one step; for example, it shows 5% while nowProgress is 6.
            startInsertText = "$nowProgress%"
            endInsertText = "$maxProgress%"
            // From 0, reaching 99 takes 99 steps of 700 ms, about 69 seconds. It then holds at 99
            // until isEndInsertCode is set.
            if (isEndInsertCode) nowProgress = 100 else if (nowProgress < 99) nowProgress++
            emit("$startInsertText,$endInsertText")
            // After a reply, the bar reaches 100 within one 700 ms delay, and then
            // resetProgressBarData hides and dismisses the dialog.
            if (nowProgress == maxProgress) break
            delay(700L)
        }
        resetProgressBarData()
    }

    private fun startProgress() {
        progressDialog?.show()
        // Cancelling the previous job first keeps a single collector driving the dialog.
        progressJob?.cancel()
        // lifecycleScope cancels the loop when the activity is destroyed.
        progressJob = lifecycleScope.launch {
            // The emitted string is ignored; each emission redraws progress from the fields,
            // skipped when progressDialog is null.
            progressFlow.collect {
                progressDialog?.setStartEndProgress(startInsertText, endInsertText, nowProgress, maxProgress)
            }
        }
    }

    fun resetProgressBarData() {
        nowProgress = 0
        startInsertText = "$nowProgress%"
        progressDialog?.let {
            it.setProgressHorizontalVisible(false)
            it.dismiss()
        }
        // Clearing the flag lets the next progressFlow run climb from 0 instead of jumping
        // straight to 100.
        isEndInsertCode = false
    }

    @SuppressLint("SetTextI18n")
    private fun insertScanListCode(companyNo: Int) {
        // Only the output page sets codeGubun to "code"; the other pages leave it null.
        val req = when (pageCnt) {
            "1" -> DistributionCodeInsertListReq(codeType, scanCodeList, memberNo, companyNo, "code", langs)
            else -> DistributionCodeInsertListReq(codeType, scanCodeList, memberNo, companyNo, langs)
        }
        val api = DistributionCommonAPIClass()
        // Function references pick the endpoint for each page. A pageCnt outside "0" to "2"
        // returns here before progress starts, so nothing is sent.
        val call = when (pageCnt) {
            "0" -> api::postScanInsertResInputList
            "1" -> api::postScanInsertResOutputList
            "2" -> api::postScanInsertResRejectList
            else -> return
        }
        val resultRes = when (pageCnt) {
            "0" -> R.string.dist_scan_normal_result_alert_msg_input
            "1" -> R.string.dist_scan_normal_result_alert_msg
            else -> R.string.dist_scan_normal_result_alert_msg_reject
        }
        val info2Res = when (pageCnt) {
            "0" -> R.string.radio_one_info2_input
            "1" -> R.string.radio_one_info2
            else -> R.string.radio_one_info2_reject
        }
        startProgress()
        call(req, {
            // With these two set, progressFlow reaches 100 on its next pass and dismisses the
            // dialog.
            isEndInsertCode = true
            nowProgress = 100
            // Sent codes are dropped; only the failure rows (status 1) stay in the list.
            scanList = mutableListOf()
            scanCodeList = arrayListOf()
            // A null failure list counts as empty, which leaves the list blank.
            for (row in it.list ?: arrayListOf()) {
                scanList?.add(ScanDataModel(row.failCode, 1, row.errMsg))
            }
            binding.tvScannerInfo.text = getString(info2Res)
            recyclerviewAdapter = RecyclerviewAdapter(mContext!!, scanList ?: mutableListOf())
            binding.scannerListRecyclerview.adapter = recyclerviewAdapter
            lastScanCode = ""
            // The counts now reflect failure rows; for example, 3 failures out of 10 sent show
            // "3/50".
            binding.listResultCount.text = "${scanList!!.size}/50"
            binding.qrCountText.text = scanList!!.size.toString() + getString(R.string.dist_scan_company_popup_count)
            // The result string is a format filled with the success count and the total.
            CommonDialogDistribution(this, "", getString(resultRes).format(it.successCount, it.countAll),
                false, false, false, true, object : DistributionCommonOnSelection {
                    override fun onSelection(flag: Boolean, isChecked: Boolean) {}
                }).show()
        }, { _, _ ->
            CommonDialogDistribution(this, getString(R.string.network_error_1), getString(R.string.network_error_2),
                false, false, false, true, object : DistributionCommonOnSelection {
                    // Runs on any choice, flag ignored: scanning stops and no queued focus or UI
                    // message fires afterwards.
                    override fun onSelection(flag: Boolean, isChecked: Boolean) {
                        stopScan()
                    }
                }).show()
            // On failure, the bar stops short of 100 and the pending codes are kept, so OK can
            // resend them.
            progressJob?.cancel()
            resetProgressBarData()
        })
    }

    @SuppressLint("SetTextI18n")
    private fun insertScanCode() {
        startProgress()
        DistributionCommonAPIClass().postScanInsertRepInout(insertCodeReq, {
            isEndInsertCode = true
            nowProgress = 100
            // A non-empty list means some codes failed. The result text gains the totals and one
            // "code : message" line per failure, and the data stays on screen.
            if (it.list.isNotEmpty()) {
                val errorText = it.list.joinToString("\n") { row -> row.failCode + " : " + row.errMsg }
                binding.tvScannerResult.text = resultCodeText + "\n\n" +
                    getString(R.string.insert_scan_code_result1) + it.countAll + "\n" +
                    getString(R.string.insert_scan_code_result2) + it.count + "\n\n" +
                    getString(R.string.insert_scan_code_result11) + "\n" + errorText
                noopDialog("", getString(R.string.insert_scan_retry))
            } else {
                // With no failures, only the totals are shown.
                CommonDialogDistribution(this, "",
                    getString(R.string.insert_scan_code_result1) + it.countAll + "\n" + getString(R.string.insert_scan_code_result2) + it.count,
                    false, false, false, true, object : DistributionCommonOnSelection {
                        // Clears data regardless of flag, so cancel and confirm both reset.
                        override fun onSelection(flag: Boolean, isChecked: Boolean) {
                            setDataClear()
                        }
                    }).show()
            }
        }, { _, _ ->
            noopDialog(getString(R.string.network_error_1), getString(R.string.network_error_2))
            // Failure keeps insertCodeReq and the shown result, so OK can send them again.
            progressJob?.cancel()
            resetProgressBarData()
        })
    }

    private fun getCompanyList(data: HashMap<String, Any>?) {
        // The query is built as plain text and passed through EncPostData before it is appended to
        // the endpoint.
        val paramData = "member_no=${data?.get("member_no") ?: ""}&company_type=${data?.get("company_type") ?: ""}&lang=$langs"
        val url = "https://distribution.example/mobile/inout/m_companylist.rdi?" + EncPostData.getEncParam(this, paramData)
        DistributionCommonAPIClass().getCompanyListData(url) { companyListRes: CompanyListRes ->
            val companyList = mutableListOf(getString(R.string.company_dialog_title))
            spinnerMap[getString(R.string.company_dialog_title)] = "-1"
            // Companies are added only when result's text is exactly "1"; otherwise the spinner
            // shows only the prompt.
            if (companyListRes.result.toString() == "1") {
                companyListRes.companyList.forEach {
                    // A repeated company name overwrites the earlier number in spinnerMap, while
                    // both labels still appear in the spinner.
                    spinnerMap[it.name] = it.no.toString()
                    companyList.add(it.name)
                }
            }
            binding.spiCompany.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, companyList)
            binding.spiCompany.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Calls isSelectedBtnOk on every company selection; losing the selection changes nothing.
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                    isSelectedBtnOk()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /** The OK button looks enabled when a company is chosen and something was scanned. */
    fun isSelectedBtnOk() {
        // Here a missing entry becomes an empty string, which fails the check.
        val companyNo = spinnerMap[binding.spiCompany.selectedItem.toString()]?.toString() ?: ""
        val scanned = if (radioScanType == 1) binding.tvScannerResult.text.isNotEmpty() else !scanCodeList.isNullOrEmpty()
        // isSelected only changes the look, and onClickOk repeats every check itself.
        binding.btnOk.isSelected = companyNo.isNotEmpty() && companyNo != "-1" && scanned
    }

    /** Clears the reader-mode result and rebinds the list over the current scanList. */
    fun setDataClear() {
        resultCodeText = ""
        binding.tvScannerResult.text = ""
        binding.tvScannerResultDelete.visibility = View.INVISIBLE
        // The count reads 0 even in list mode, until the next list change rewrites it.
        binding.qrCountText.text = "0" + getString(R.string.dist_scan_company_popup_count)
        // scanList and scanCodeList are left as they are; only the reader result and its pending
        // code are cleared.
        insertCodeReq.codeNo = ""
        recyclerviewAdapter = RecyclerviewAdapter(mContext!!, scanList ?: mutableListOf())
        binding.scannerListRecyclerview.adapter = recyclerviewAdapter
        setInfoText()
        isSelectedBtnOk()
    }

    /** Removes row count from both lists (the adapter calls this for its delete icon). */
    @SuppressLint("SetTextI18n")
    fun setOnChangeScanListCnt(isDelete: Boolean, count: Int) {
        try {
            // Failure rows sit before pending codes in scanList. Row index minus the extra rows
            // gives the scanCodeList index: with 2 failure rows and 3 codes, row 4 maps to code 2,
            // and rows 0-1 give a negative index, so only scanList loses a row.
            val codeIndex = count - (scanList!!.size - scanCodeList!!.size)
            scanList!!.removeAt(count)
            if (codeIndex >= 0) scanCodeList!!.removeAt(codeIndex)
            binding.qrCountText.text = scanList!!.size.toString() + getString(R.string.dist_scan_company_popup_count)
            binding.listResultCount.text = "${scanCodeList!!.size}/50"
            // The newest remaining code becomes the last-code guard again, so an immediate repeat
            // of it is ignored.
            lastScanCode = scanCodeList!!.lastOrNull() ?: ""
        } catch (e: Exception) {
            // An out-of-range row throws before either list changes, so the counts stay as they
            // were.
            e.printStackTrace()
        }
        isSelectedBtnOk()
    }

    /** This dialog cannot be cancelled, and OK only closes it. */
    fun infoAlert(errMsg: String) {
        // scanResult uses this for the duplicate and 50-limit notices.
        AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
            .setMessage(errMsg)
            .setPositiveButton(getString(R.string.ok)) { _, _ -> }
            .setCancelable(false).create().show()
    }

    private fun setGoBack() {
        // Pages other than "0", "1" and "2" close at once, without the popup.
        if (pageCnt != "0" && pageCnt != "1" && pageCnt != "2") {
            finish()
            return
        }
        val hasResult = binding.tvScannerResult.text.isNotEmpty() || !scanCodeList.isNullOrEmpty()
        // This is saved before ClosePopup is shown: "dgoMenu" when a result or pending codes
        // exist, "goMenu" otherwise.
        SmartHologramSharedPrefrerence.putSharePrefrerenceStringData(baseContext, "dialog_v", if (hasResult) "dgoMenu" else "goMenu")
        closePopup = ClosePopup(this)
        closePopup?.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is routed through setGoBack instead of closing the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setGoBack()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops decoding and drops all queued focus and UI messages.
        stopScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopScan()
    }

    companion object {
        /** Real screen size in pixels, read by QRScanSurfaceView to pick the preview size. */
        var realHeight: Int = 0
        var realWidth: Int = 0
    }
}
