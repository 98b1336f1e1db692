/*
 * Runs a camera barcode screen that collects scanned codes and submits them to a distribution
 * server as one of three operations, chosen by the "pageCnt" intent extra. A radio group switches
 * between mode 0 and mode 1. Mode 0 gathers up to 50 distinct codes into a RecyclerView list and
 * sends them in one list request. Mode 1 looks each code up through the API and then sends that
 * single code. Decoded barcodes flow from the DecoratedBarcodeView callback into scanResutl or
 * getScanDistributionData, and the confirm button routes to insertScanListCode or insertScanCode.
 * The flags isGetCodeData and showDuplicationDialog hold back scans while a lookup or duplicate
 * dialog is pending, and a flow-driven progress dialog runs during each submission.
 */
package com.pelrazo.distributionaar.views.barcodescan

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.zxing.ResultPoint
import com.google.zxing.client.android.R.raw
import com.pelrazo.distributionaar.R
import com.pelrazo.distributionaar.Util.CommonDistribution
import com.pelrazo.distributionaar.Util.EncPostData
import com.pelrazo.distributionaar.Util.LocaleContextWrapper
import com.pelrazo.distributionaar.Util.SmartHologramSharedPrefrerence
import com.pelrazo.distributionaar.Util.SoundManager
import com.pelrazo.distributionaar.adpter.RecyclerviewAdapter
import com.pelrazo.distributionaar.api.common.DistributionCommonAPIClass
import com.pelrazo.distributionaar.databinding.ActivityNewBarcodeScannerBinding
import com.pelrazo.distributionaar.model.CompanyListRes
import com.pelrazo.distributionaar.model.DistributionCodeInsertListReq
import com.pelrazo.distributionaar.model.DistributionCodeInsertReq
import com.pelrazo.distributionaar.model.DistributionCodeScanReq
import com.pelrazo.distributionaar.model.ScanDataModel
import com.pelrazo.distributionaar.views.dialog.ClosePopup
import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution
import com.pelrazo.distributionaar.views.dialog.DialogTransProgressDistribution
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements TorchListener so that onTorchOn and onTorchOff keep the flashlight icon and
 * switchFlashlightButtonCheck in step with the real torch state reported by the scanner view.
 */
class NewBarcodeScannerActivity : AppCompatActivity(), DecoratedBarcodeView.TorchListener {
    private val TAG = NewBarcodeScannerActivity::class.java.simpleName

    private var barcodeScannerView: DecoratedBarcodeView? = null

    private var capture: CaptureManager? = null

    private var switchFlashlightButton: ImageButton? = null
    /**
     * Inverted torch flag: true means the next switchFlashlight call turns the torch on. onTorchOn
     * sets it to false and onTorchOff sets it back to true.
     */
    private var switchFlashlightButtonCheck = false
    private var speaker_btn: ImageButton? = null
    private var vib_btn: ImageButton? = null
    private var back_btn: LinearLayout? = null
    private var img_amin: ImageView? = null
    private var btnOkay: Button? = null
    var mContext: Context? = null
        private set

    var countText: TextView? = null
        private set
    private var tvBarcodeScanResult: TextView? = null
    private var tvBarcodeScanResultDelete: TextView? = null
    private var tv_scanner_info: TextView? = null
    var spiAdapter: ArrayAdapter<String>? = null
    var spinnerMap: HashMap<String, Any> = hashMapOf()
        private set
    private var itemValue: HashMap<String, Any> = hashMapOf()
    /**
     * Operation selector read from the "pageCnt" extra in onCreate. The confirm handler maps "0",
     * "1" and "2" to TYPE_INPUT, TYPE_OUTPUT and TYPE_REJECT. It stays "" until the extras are
     * read, and any value other than "0" or "1" gets the reject labels.
     */
    var pageCnt: String = ""
        private set
    private var memberNo = ""
    private var memberId: String = ""
    /**
     * DENIED and EXPLAINED are the groupBy keys in the permission callback. DENIED marks
     * permissions for which the system still wants a rationale, and EXPLAINED marks the rest.
     */
    private val DENIED = "DENIED"
    private val EXPLAINED = "EXPLAINED"
    /**
     * Built up in stages: codeNo is set when a mode-1 lookup succeeds, and company, operation
     * type, codeType and memberNo are set by the confirm handler just before insertScanCode sends
     * it.
     */
    private var insertCodeReq = DistributionCodeInsertReq()
    private var codeDetailType: String = ""
    /**
     * Barcode type constant sent with both the lookup request and the single-code insert request.
     * The lookup success handler declares a local of the same name, so this field is never
     * overwritten.
     */
    private var codeType = CommonDistribution().TYPE_BARCODE
    /**
     * Text of the last successful lookup, such as the code plus its type label and range.
     * insertScanCode reuses it as the first part of its result summary.
     */
    private var resultCodeText = ""
    /**
     * Type label from the last lookup, kept so insertScanCode can highlight it again after
     * rewriting the result text.
     */
    private var codeTypeOneOrMany = ""
    private var closePopup: ClosePopup? = null
    /**
     * Progress state shared between progressFlow, setProgressBar and the submission callbacks. It
     * counts from 0 to 99 on its own and reaches 100 only after isEndInsertCode is set.
     */
    private var nowProgress = 0
    private var startInsertText = ""
    private var endInsertText = ""
    private var maxProgress = 100
    /**
     * True while a mode-1 lookup request is in flight. Every decode callback ignores new codes
     * until the success or error handler clears it.
     */
    private var isGetCodeData = false
    private var progressDialog: DialogTransProgressDistribution? = null
    private var progressJob: Job? = null
    /**
     * Set by a submission's success handler so progressFlow jumps to 100, ends its loop and closes
     * the dialog. resetProgressBarData clears it for the next run.
     */
    private var isEndInsertCode = false
    /**
     * Language code first resolved in attachBaseContext and resolved again in onCreate. It is sent
     * as the lang value of every request and of the company-list query.
     */
    private var langs: String = ""
    var scannerListRecyclerview: RecyclerView? = null
        private set
    var recyclerviewAdapter: RecyclerviewAdapter? = null
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * The most recently accepted mode-0 code. An empty value means nothing was scanned since the
     * last reset or submission, and the confirm handler uses that to refuse an empty list
     * submission.
     */
    var lastScanCode: String = ""
    private var onescanLayout: LinearLayout? = null
    private var onescanLayoutparent: LinearLayout? = null
    private var leaderScanLayout: ScrollView? = null
    /**
     * Rows shown in the list: scanned codes with status 0, and after a list submission the failure
     * rows with status 1. It can therefore hold entries that are not in scanCodeList.
     */
    var scanList: MutableList<ScanDataModel>? = mutableListOf()
    var scandto: ScanDataModel? = null
    var resultTextView: TextView? = null
        private set
    private var resetTextView: TextView? = null
    /**
     * Raw codes accepted in mode 0, in scan order. The 50-code cap, the duplicate check and the
     * list request all use this list, not scanList.
     */
    var scanCodeList: ArrayList<String>? = arrayListOf()
    private var spinner: Spinner? = null
    private var countTextView: TextView? = null
    private lateinit var binding: ActivityNewBarcodeScannerBinding
    private var soundManager: SoundManager? = null

    /**
     * Last list request built by insertScanListCode.
     */
    private var codeListReq = DistributionCodeInsertListReq()
    private var radioGroup: RadioGroup? = null
    /**
     * 0 means list scanning and 1 means one code at a time with a server lookup. It is set by the
     * radio listener and read by every decode callback and by the confirm handler.
     */
    private var radioScanType: Int = 0
    private var navigationBar: LinearLayout? = null
    private var isSetRing = false
    private var isSetVib = false
    /**
     * True while the duplicate-code dialog is open. scanResutl checks it so that only one such
     * dialog is shown at a time.
     */
    private var showDuplicationDialog = false

    /**
     * Runs before onCreate: it reads the stored language, resolves it through setSystemLanguge and
     * wraps the base context, so resources load in that locale from the start. A null newBase
     * throws at the !! cast.
     */
    override fun attachBaseContext(newBase: Context?) {
        //TODO: 사용자가 바꾼 locale 불러오는 부분
        var userLocale = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(newBase!!, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
        langs = CommonDistribution().setSystemLanguge(userLocale, newBase)
        Log.d("Disatt",langs.toString())
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, langs))
    }

    @SuppressLint("ResourceType", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mContext = this

        binding = ActivityNewBarcodeScannerBinding.inflate(layoutInflater)

        //TODO: 언어 선택 3, 지역 변경
        var userLocale = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(mContext!!, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
        // Builds a Locale from the stored string and pushes it into the configuration of this
        // context's resources and of the binding root, before the content view is set.
        var locale = Locale(userLocale)
        var resources: Resources = mContext!!.getResources();
        var config: Configuration = resources.getConfiguration();
        config.locale = locale;

        mContext!!.getResources().updateConfiguration(
            config,
            mContext!!.getResources().getDisplayMetrics()
        );
        binding.root.getResources().updateConfiguration(config, null);

        //TODO: 화면 요소들 작업 시작
        //TODO: binding.root 대신 setContentView(R.layout.activity_new_barcode_scanner) 사용해도 됨
        setContentView(binding.root)

        // Resolves langs again from the stored preference after the content view is attached. This
        // value is the one later requests send.
        langs = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(this, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
        //TODO: 언어 선택 3, 지역 변경
        langs = CommonDistribution().setSystemLanguge(langs, mContext!!)
        Log.d("Dis",langs.toString())
        // One progress dialog is shared by the lookup request and by every submission. show() and
        // dismiss() are called on it from several handlers.
        progressDialog = DialogTransProgressDistribution(this)

        // Launches the system permission prompt only when the camera permission is not yet
        // granted.
        requestPermissions()
        navigationBar = findViewById(R.id.new_navigationBar)
        val lay_camera: LinearLayout = findViewById(R.id.new_cameraAttribute)
        // Raises both camera-attribute bars above the scanner view so their buttons stay visible
        // and clickable over the camera preview.
        lay_camera.bringToFront()
        val lay_camera2: LinearLayout = findViewById(R.id.new_cameraAttribute2)
        lay_camera2.bringToFront()
        // The torch starts off, so the first switchFlashlight call turns it on.
        switchFlashlightButtonCheck = true
        switchFlashlightButton = findViewById(R.id.new_switch_flashlight)
        back_btn = findViewById(R.id.new_back_btn)
        speaker_btn = findViewById(R.id.new_speaker_btn)
        img_amin = findViewById(R.id.new_img_amin)
        vib_btn = findViewById(R.id.new_vib_btn)
        countText = findViewById(R.id.new_countText)
        tvBarcodeScanResult = findViewById(R.id.tv_barcode_scanner_result)
        tv_scanner_info = findViewById(R.id.tv_scanner_info)
        tvBarcodeScanResultDelete = findViewById(R.id.tv_barcode_scanner_result_delete)
        barcodeScannerView = findViewById(R.id.new_zxing_barcode_scanner)
        btnOkay = findViewById(R.id.new_btnOk)
        // Loads the stored sound and vibration settings and wires the buttons. It runs before the
        // sound manager exists, but its listeners only read isSetRing and isSetVib later.
        setOnClickListener()
        // Registers the scanner library's beep under sound id 1. Every decode callback plays it
        // through playSound(1).
        soundManager = SoundManager().apply {
            initSounds(baseContext)
        }
        soundManager?.addSound(1, raw.zxing_beep)


        // Hides the torch button on devices without a camera flash.
        if (!hasFlash()) {
            switchFlashlightButton?.visibility = View.GONE
        }
        barcodeScannerView?.setTorchListener(this)

        // Takes the ring setting as it stands at creation. Toggling the speaker button later
        // changes isSetRing but does not call this again.
        barcodeScannerView?.setSoundEffectsEnabled(isSetRing)

        // CaptureManager is bound to this activity, and onResume, onPause, onDestroy and
        // onSaveInstanceState forward to it. initializeFromIntent applies the intent's scan
        // options.
        capture = CaptureManager(this, barcodeScannerView)
        capture?.initializeFromIntent(intent, savedInstanceState)
        // First continuous-decode callback, which fires repeatedly while a code stays in view.
        // setDataClear later replaces it with one that has the same dispatch but lacks the
        // showDuplicationDialog check.
        barcodeScannerView?.decodeContinuous(object : BarcodeCallback {
            @SuppressLint("SetTextI18n")
            override fun barcodeResult(result: BarcodeResult) {

                // Skips a result while the duplicate dialog is open, while a lookup is running, or
                // when the shown mode-1 result already contains the code.
                if (!showDuplicationDialog) {
                    if (!tvBarcodeScanResult?.text.toString().contains(result.toString()) && !isGetCodeData) {
                        // In mode 0, a code already in scanCodeList gives no beep or vibration.
                        // Mode 1 treats every code as new. For example, with scanCodeList ["A"],
                        // rescanning "A" in mode 0 stays silent, but scanResutl still runs.
                        val isNewCode = radioScanType != 0 || scanCodeList?.contains(result.toString()) != true
                        if (isSetRing && isNewCode) {
                            soundManager?.playSound(1)
                        }
                        if (isSetVib && isNewCode) {
                            // Vibrates for 500 ms through the system vibrator service.
                            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            vibrator.vibrate(500);
                        }

                        // Mode 0 adds the code to the local list, and mode 1 sends it to the
                        // server for lookup. Any other mode value does nothing.
                        if(radioScanType == 0) {
                            scanResutl(result.toString());
                        } else {
                            if(radioScanType == 1) {
                                getScanDistributionData(result.toString())
                            }
                        }
                    }
                }
            }

            override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
        })

        // pageCnt still holds its initial "" here because the extras are read further down, so
        // this picks the last branch. The block after the extras are read sets the hint again.
        if (pageCnt.equals("0")) { // 입고
            tv_scanner_info!!.text = getString(R.string.radio_one_info_input)
        } else {
            if (pageCnt.equals("1")) { // 출고
                tv_scanner_info!!.text = getString(R.string.radio_one_info)
            } else { // 반품
                tv_scanner_info!!.text = getString(R.string.radio_one_info_reject)
            }
        }

        // These views live inside the scanner view's own layout, so they are looked up through
        // binding.newZxingBarcodeScanner rather than the activity.
        scannerListRecyclerview = binding.newZxingBarcodeScanner.findViewById(R.id.scanner_list_recyclerview)
        onescanLayout = binding.newZxingBarcodeScanner.findViewById(R.id.onescan_layout)
        onescanLayoutparent = binding.newZxingBarcodeScanner.findViewById(R.id.onescan_layout_parent)
        resultTextView = binding.newZxingBarcodeScanner.findViewById(R.id.list_result_count)
        leaderScanLayout = binding.newZxingBarcodeScanner.findViewById(R.id.leader_scan_layout)
        resetTextView = binding.newZxingBarcodeScanner.findViewById(R.id.list_reset)
        radioGroup = binding.newZxingBarcodeScanner.findViewById(R.id.radio_group)
        countTextView = binding.newZxingBarcodeScanner.findViewById(R.id.countText)
        // Switching modes shows the list views for mode 0, or hides them and shows
        // leaderScanLayout for mode 1. Mode 1 also stops any running progress and clears the shown
        // result.
        radioGroup!!.setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.radio_one) {
                radioScanType = 0;
                setRecyclerview()
            } else if (i == R.id.radio_reader) {
                radioScanType = 1;
                runOnUiThread {
                    scannerListRecyclerview!!.visibility = View.GONE;
                    onescanLayout!!.visibility = View.GONE;
                    onescanLayoutparent!!.visibility = View.GONE;
                    leaderScanLayout!!.visibility = View.VISIBLE;
                    resetProgressBarData()
                    setDataClear()
                }
            }
            // Runs for either button: both code lists are replaced with empty ones so nothing
            // carries over between modes. The counters show 0 and 0/50, and the spinner returns to
            // its first entry, the placeholder.
            scanList = mutableListOf()
            scanCodeList = arrayListOf()
            lastScanCode = ""
            countText?.text = "0" +getString(R.string.dist_scan_company_popup_count); //00개
            resultTextView?.text = "0/50"
            spinner?.setSelection(0);
        }
        // Missing extras become "", so a screen without pageCnt shows the reject labels and
        // setGoBack simply finishes.
        pageCnt = intent.extras?.getString("pageCnt") ?: ""
        memberNo = intent.extras?.getString("member_no") ?: ""
        memberId = intent.extras?.getString("member_id") ?: ""
        // Picks the title and hint from pageCnt. "0" and "1" have their own strings and every
        // other value gets the reject strings.
        try {
            if (pageCnt.equals("0")) { // 입고
                binding.tvBarcodeScanTitle.text = getString(R.string.input_title)
                tv_scanner_info?.text = getString(R.string.radio_one_info_input)
            } else {
                if (pageCnt.equals("1")) { // 출고
                    binding.tvBarcodeScanTitle.text = getString(R.string.output_title)
                    tv_scanner_info?.text = getString(R.string.radio_one_info)
                } else { // 반품
                    binding.tvBarcodeScanTitle.text = getString(R.string.reject_title)
                    tv_scanner_info?.text = getString(R.string.radio_one_info_reject)
                }
            }
            // The member id line is shown only when the member_id extra is non-empty, and is
            // hidden otherwise.
            val desc = binding.tvBarcodeScanDesc
            desc.let { descView ->
                if (memberId.length > 0) {
                    descView.visibility = View.VISIBLE
                    descView.text = getString(R.string.scan_appbar_user_desc) + " $memberId"
                } else {
                    descView.visibility = View.GONE
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Fetches companies for the spinner asynchronously. Until the response arrives spinner is
        // null, so spinner?.selectedItem.toString() gives "null", spinnerMap has no such key and
        // the confirm handler shows the choose-company dialog.
        getCompanyList(hashMapOf(
            "company_type" to pageCnt,
            "member_no" to memberNo
        ))
        // Reset button for the list. setRecyclerview replaces this listener with one of the same
        // behaviour when mode 0 is chosen. Only a confirmed dialog (flag true) resets anything.
        resetTextView!!.setOnClickListener({
            val resetTitleText : String?
            val resetContentText: String?
            resetTitleText = ""
            resetContentText = getString(R.string.reset_text)
            CommonDialogDistribution(
                this@NewBarcodeScannerActivity,
                resetTitleText,
                resetContentText,
                false,
                false,
                true,
                true,
                object: CommonDialogDistribution.DistributionCommonOnSelection {
                    override fun onSelection(
                        flag: Boolean,
                        isChecked: Boolean
                    ) {
                        if (flag) { // 확인 버튼 클릭
                            setDataClear();
                            // setDataClear has just attached an adapter over the old scanList, so
                            // after both lists are replaced a new adapter over the new empty list
                            // is attached.
                            scanList = ArrayList()
                            scanCodeList = ArrayList<String>()
                            recyclerviewAdapter = RecyclerviewAdapter(mContext!!, scanList ?: ArrayList())
                            scannerListRecyclerview!!.adapter = recyclerviewAdapter
                            recyclerviewAdapter!!.notifyDataSetChanged()
                            linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                            scannerListRecyclerview!!.layoutManager = linearLayoutManager
                            // pageCnt "0" and "1" each pick their own hint; any other value shows
                            // the reject hint.
                            tv_scanner_info!!.text = when (pageCnt) {
                                "0" -> getString(R.string.radio_one_info_input)
                                "1" -> getString(R.string.radio_one_info)
                                else -> getString(R.string.radio_one_info_reject)
                            }
                            // With lastScanCode cleared and both lists empty, the counters read 0
                            // and 0/50, and the confirm handler will refuse to submit until a new
                            // code is scanned.
                            lastScanCode = ""
                            countText?.text = scanList!!.size.toString() + getString(R.string.dist_scan_company_popup_count)
                            resultTextView!!.text = scanCodeList!!.size.toString() + "/50"
                        } else {} // 취소

                    }
                }
            ).show()
        })
    }

    /**
     * The only permission this screen asks for is the camera.
     */
    private val cameraPermissions =
        arrayOf(
            Manifest.permission.CAMERA
        )

    /**
     * Registered as a property initializer, so the launcher exists before onCreate. The Activity
     * Result API requires registration before the activity is started.
     */
    private val cameraPermissionsRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val deniedList: List<String> = permissions.filter {
                !it.value
            }.map {
                it.key
            }
            when {
                deniedList.isNotEmpty() -> {
                    // A permission for which a rationale should be shown goes under DENIED, and
                    // its OK button asks again. Otherwise it goes under EXPLAINED and OK opens the
                    // app's system settings page. Cancel finishes the activity either way.
                    val map = deniedList.groupBy { permission ->
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) DENIED else EXPLAINED
                    }
                    val builder = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                    builder.setMessage(getString(R.string.permission_allow))
                    if(map[DENIED] != null) {
                        builder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
                            requestPermissions()
                        }.setNegativeButton(getString(R.string.cancel)) {dialog, which ->
                            finish()
                        }
                    }
                    // If both groups were present, these buttons would replace the DENIED ones
                    // because they are set later. With only the camera permission requested, only
                    // one group can exist.
                    if(map[EXPLAINED] != null) {
                        builder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
                            applicationContext.startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.parse("package:" + applicationContext.packageName)).apply {
                                        // NEW_TASK is needed because the settings screen is
                                        // started from the application context, not from this
                                        // activity.
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                            )
                        }.setNegativeButton(getString(R.string.cancel)) {dialog, which ->
                            finish()
                        }
                    }
                    // The dialog cannot be dismissed by touching outside it, so the user must
                    // press OK or Cancel.
                    builder.setCancelable(false).create().show()
                }
            }
        }

    /**
     * Called from onCreate and again from the DENIED dialog's OK button. It checks the grant each
     * time, so nothing is launched once the camera is allowed.
     */
    private fun requestPermissions() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            cameraPermissionsRequest.launch(cameraPermissions)
        }
    }

    /**
     * Cold flow: each collection restarts the loop. Every 700 ms it builds the text, advances
     * nowProgress and emits. Progress stops at 99 until isEndInsertCode is set, then jumps to 100,
     * ends the loop and resets the dialog. Starting from 0, it reaches 99 after about 69 seconds.
     */
    private val progressFlow: Flow<String> = flow<String> {
        maxProgress = 100
        while (true) {
            startInsertText = nowProgress.toString() + "%"
            endInsertText = maxProgress.toString() + "%"
            val progressText = startInsertText + "," + endInsertText
            // Holds at 99 until the server answers, so the bar never shows completion for an
            // unfinished request.
            if (nowProgress == 99 && !isEndInsertCode) {
                nowProgress = 99
            } else if (isEndInsertCode) {
                nowProgress = 100
            } else {
                nowProgress++
            }
            emit(progressText)
            // The increment never passes 99, so this break is reached only after isEndInsertCode
            // forces 100. The dialog therefore closes within one 700 ms delay after the success
            // handler runs.
            if (nowProgress == maxProgress) {
                break
            }
            delay(700L)
        }
        resetProgressBarData()
    }

    /**
     * Cancels the collector job, zeroes progress, hides the bar and dismisses the dialog, and
     * clears isEndInsertCode so the next submission counts up from 0. It runs at the end of
     * progressFlow, on submission errors and when switching to mode 1.
     */
    fun resetProgressBarData () {
        progressJob?.cancel()
        nowProgress = 0
        startInsertText = nowProgress.toString() + "%"
        progressDialog?.let {
            it.setProgressHorizontalVisible(false)
            it.dismiss()
        }
        isEndInsertCode = false
    }

    /**
     * Mode-1 lookup. It sets isGetCodeData before sending, so decode callbacks ignore new codes
     * until one of the handlers below clears it, and it shows the shared progress dialog
     * meanwhile.
     */
    @SuppressLint("SetTextI18n")
    fun getScanDistributionData(codeNo: String) {
        Log.d(TAG, "getScanDistributionData: 스캔 후, API를 통해 대표/단일 판별")
        isGetCodeData = true;
        progressDialog?.show()

        val req = DistributionCodeScanReq(
            codeType = codeType,
            codeNo = codeNo,
            memberNo = memberNo,
            lang = langs
        )

        // On success, server codeType 0 gives the barcode_reader label plus "startNo ~ endNo", 1
        // gives the barcode_one label with no range, and anything else gives no label. For
        // example, code X with type 0 and range 100 to 149 shows "X", the label, then "100 ~ 149".
        // The handler also stores the code in insertCodeReq and the raw type in codeDetailType.
        DistributionCommonAPIClass().getScanDistributionData(req,
            success = {
                var codeType = ""; //대표 또는 단일 구분
                var codeRange = ""; //코드 번호 범위
                when(it.codeType.toIntOrNull()) {
                    0 -> {codeType = getString(R.string.barcode_reader) + "\n";
                        codeRange = "${it.startNo} ~ ${it.endNo}";
                    }
                    1 -> codeType = getString(R.string.barcode_one);
                }
                codeTypeOneOrMany = codeType;
                resultCodeText = codeNo + "\n" + codeType + codeRange
                tvBarcodeScanResult?.text = resultCodeText

                CommonDistribution().changeArrayTextStyle(tvBarcodeScanResult, this,
                    arrayListOf(codeType),
                    arrayListOf(R.color.blue_2),
                    arrayListOf(1))


                tvBarcodeScanResultDelete?.visibility = View.VISIBLE
                setOnChangeScanCnt(count = it.codeCnt);

                isGetCodeData = false
                progressDialog?.dismiss()

                codeDetailType = it.codeType
                insertCodeReq.codeNo = codeNo;
            },
            error = { code, error ->
                when(code) {
                    // Error 444 shows the server's message and error 999 shows a network message.
                    // Other codes show nothing. After any error, isGetCodeData is cleared and the
                    // progress dialog is dismissed.
                    444 -> CommonDialogDistribution(this, "",error.toString(),false,false,false,true, object : CommonDialogDistribution.DistributionCommonOnSelection{
                        override fun onSelection(
                            flag: Boolean,
                            isChecked: Boolean
                        ) {
                            // Closing the dialog clears showDuplicationDialog, and a positive
                            // answer (flag true) also clears the shown result.
                            showDuplicationDialog = false;
                            if (flag) setDataClear()
                        }
                    }).show()
                    999 -> CommonDialogDistribution(this, "",getString(R.string.network_error_2),false,false,false,true,object :
                        CommonDialogDistribution.DistributionCommonOnSelection{
                        override fun onSelection(
                            flag: Boolean,
                            isChecked: Boolean
                        ) {
                            showDuplicationDialog = false;
                            if (flag) setDataClear()
                        }
                    }).show()
                }
                isGetCodeData = false
                progressDialog?.dismiss()
            }
        )
    }

    /**
     * Reads the "set_ring" and "set_vib" preferences into both the flags and the buttons' selected
     * state, then wires every button. The whole body shares one try block.
     */
    fun setOnClickListener () {
        try {
            isSetRing = SmartHologramSharedPrefrerence.getSharePrefrerenceBooleanData(this, "set_ring")
            speaker_btn?.isSelected = isSetRing
            isSetVib = SmartHologramSharedPrefrerence.getSharePrefrerenceBooleanData(this, "set_vib")
            vib_btn?.isSelected = isSetVib
            // Each press flips the selected state, copies it into isSetRing and saves it under
            // "set_ring", so the choice survives the next launch.
            speaker_btn?.setOnClickListener {
                var selected = speaker_btn!!.isSelected;
                selected = !selected
                speaker_btn!!.isSelected = selected;
                isSetRing = selected
                SmartHologramSharedPrefrerence.putSharePrefrerenceBooleanData(this, "set_ring", isSetRing)
            }

            // Same toggle pattern for vibration, saved under "set_vib".
            vib_btn?.setOnClickListener {
                var selected = vib_btn!!.isSelected;
                selected = !selected
                vib_btn!!.isSelected = selected;
                isSetVib = selected;
                SmartHologramSharedPrefrerence.putSharePrefrerenceBooleanData(this, "set_vib", isSetVib)
            }

            back_btn?.setOnClickListener({
                setGoBack()
            })

            // Resolves the company from the spinner text through spinnerMap. A missing key gives
            // "", and the placeholder gives "-1". Either one shows the choose-company dialog
            // instead of submitting.
            btnOkay?.setOnClickListener{
                var optionStr = spinner?.selectedItem.toString();
                Log.e("spinnerMap ::", "${spinnerMap[optionStr]}")
                var select_company_no : String = "${spinnerMap[optionStr] ?: ""}"
                // itemValue stores company_no as a String. insertScanListCode casts it back to
                // String and parses it, so this must run before that call.
                itemValue["procType"] = pageCnt
                itemValue["company_no"] = select_company_no
                itemValue["member_no"] = memberNo

                Log.e("select_company_no :: ", "$select_company_no")

                if (select_company_no.length == 0 || select_company_no == "-1") {
                    CommonDialogDistribution(
                        this@NewBarcodeScannerActivity,
                        getString(R.string.company_dialog_title),
                        getString(R.string.company_dialog_desc),
                        false,
                        false,
                        false,
                        true,
                        object: CommonDialogDistribution.DistributionCommonOnSelection {
                            override fun onSelection(
                                flag: Boolean,
                                isChecked: Boolean
                            ) {}
                        }
                    ).show()
                } else {
                    // Mode 1 needs a shown lookup result. An empty result text means nothing was
                    // looked up, so a scan-first dialog appears.
                    if(radioScanType == 1) {
                        if(tvBarcodeScanResult?.text?.toString()?.length == 0) {
                            CommonDialogDistribution(
                                this@NewBarcodeScannerActivity,
                                "",
                                getString(R.string.scan_dialog_1),
                                false,
                                false,
                                false,
                                true,
                                object: CommonDialogDistribution.DistributionCommonOnSelection {
                                    override fun onSelection(
                                        flag: Boolean,
                                        isChecked: Boolean
                                    ) {}
                                }
                            ).show()
                        } else {
                            // The company number came from it.no.toString() in getCompanyList, so
                            // toInt parses it back. A pageCnt outside 0 to 2 gives an empty
                            // operation type.
                            insertCodeReq.procCompanyNo = select_company_no.toInt()
                            insertCodeReq.inOutRejectType = when(pageCnt.toString().toIntOrNull()) {
                                0 -> CommonDistribution().TYPE_INPUT
                                1 -> CommonDistribution().TYPE_OUTPUT
                                2 -> CommonDistribution().TYPE_REJECT
                                else -> ""
                            }
                            insertCodeReq.codeType = codeType;
                            insertCodeReq.memberNo = memberNo
                            insertScanCode()
                        }
                    } else if(radioScanType == 0) {
                        // Mode 0 needs at least one accepted scan since the last reset or
                        // submission, which lastScanCode being non-empty indicates.
                        if (lastScanCode == "") {
                            CommonDialogDistribution(
                                this@NewBarcodeScannerActivity,
                                "",
                                getString(R.string.scan_dialog_1),
                                false,
                                false,
                                false,
                                true,
                                object: CommonDialogDistribution.DistributionCommonOnSelection {
                                    override fun onSelection(
                                        flag: Boolean,
                                        isChecked: Boolean
                                    ) {}
                                }
                            ).show()
                        } else {
                            insertScanListCode()
                        }
                    } else if(radioScanType == 1) {
                        insertCodeReq.procCompanyNo = select_company_no.toInt()
                        insertCodeReq.inOutRejectType = when(pageCnt.toString().toIntOrNull()) {
                            0 -> CommonDistribution().TYPE_INPUT
                            1 -> CommonDistribution().TYPE_OUTPUT
                            2 -> CommonDistribution().TYPE_REJECT
                            else -> ""
                        }
                        insertCodeReq.codeType = codeType;
                        insertCodeReq.memberNo = memberNo;
                        insertScanCode()
                    }
                }
            }

            // The delete link clears only the shown mode-1 result and its request code. The mode-0
            // lists are left alone.
            tvBarcodeScanResultDelete?.setOnClickListener({
                setDataClear()
            })
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the mode-1 result, resets the count text to 0 and restores the hint. It also rebuilds
     * the adapter over the current scanList, which is not emptied here. Last, it installs a fresh
     * decode callback, which resumes scanning after a list submission has paused it.
     */
    fun setDataClear() {
        try {
            resultCodeText = "";
            tvBarcodeScanResult?.text = resultCodeText;
            tvBarcodeScanResultDelete?.visibility = View.INVISIBLE
            // Called with the default count 0, so the counter shows 0 and the delete link is
            // hidden. It also refreshes the OK button state.
            setOnChangeScanCnt(isDelete = true); // 카운팅
            codeDetailType = "";
            codeTypeOneOrMany = "";

            insertCodeReq.codeNo = ""
            // Reuses whatever scanList holds. Callers that need an empty list, such as the reset
            // dialogs, replace scanList after this call.
            recyclerviewAdapter = RecyclerviewAdapter(mContext!!, scanList ?: ArrayList())
            scannerListRecyclerview!!.adapter = recyclerviewAdapter
            recyclerviewAdapter!!.notifyDataSetChanged()
            linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
            scannerListRecyclerview!!.layoutManager = linearLayoutManager

            if (pageCnt.equals("0")) {
                tv_scanner_info!!.text = getString(R.string.radio_one_info_input)
            } else {
                if (pageCnt.equals("1")) {
                    tv_scanner_info!!.text = getString(R.string.radio_one_info)
                } else {
                    tv_scanner_info!!.text = getString(R.string.radio_one_info_reject)
                }
            }

            // Same dispatch as the callback installed in onCreate, minus the showDuplicationDialog
            // test. scanResutl still checks that flag before opening another duplicate dialog.
            barcodeScannerView?.decodeContinuous(object : BarcodeCallback {
                @SuppressLint("SetTextI18n")
                override fun barcodeResult(result: BarcodeResult) {
                    if (!tvBarcodeScanResult?.text.toString().contains(result.toString()) && !isGetCodeData) {
                        val isNewCode = radioScanType != 0 || scanCodeList?.contains(result.toString()) != true
                        if (isSetRing && isNewCode) {
                            soundManager?.playSound(1)
                        }
                        if (isSetVib && isNewCode) {
                            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            vibrator.vibrate(500);
                        }

                        if(radioScanType == 0) {
                            scanResutl(result.toString());
                        } else {
                            if(radioScanType == 1) {
                                getScanDistributionData(result.toString())
                            }
                        }
                    }
                }

                override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows count followed by the count suffix string, for example 3 gives "3" plus the suffix. It
     * then refreshes the OK button. isDelete also hides the delete link.
     */
    @SuppressLint("SetTextI18n")
    fun setOnChangeScanCnt (isDelete: Boolean = false, count: Int = 0) {  // countText.text 바꾸는 함수
        try{
            countText?.text = count.toString() + getString(R.string.dist_scan_company_popup_count)
            if(isDelete) {
                tvBarcodeScanResultDelete?.visibility = View.GONE
            }
            isSelectedBtnOk();
        } catch (e : Exception) {
            e.printStackTrace()
            isSelectedBtnOk();
        }
    }

    /**
     * Removes list row count and the matching raw code, assuming the extra rows in scanList come
     * first. For example, with 5 rows and 3 codes, count 4 gives codeIndex 2. Count 1 gives -1, so
     * only the row is removed. codeIndex is computed before either removal.
     */
    @SuppressLint("SetTextI18n")
    fun setOnChangeScanListCnt (isDelete: Boolean, count: Int) {
        try{
            val codeIndex = count - (scanList!!.size - scanCodeList!!.size)
            scanList!!.removeAt(count)
            if (codeIndex >= 0) scanCodeList!!.removeAt(codeIndex)
            recyclerviewAdapter!!.notifyDataSetChanged()
            linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
            scannerListRecyclerview!!.layoutManager = linearLayoutManager

            countText?.text = scanList!!.size.toString() + getString(R.string.dist_scan_company_popup_count);
            resultTextView!!.text = "${scanCodeList!!.size}/50"
        } catch (e : Exception) {
            e.printStackTrace()
            isSelectedBtnOk();
        }
    }

    /**
     * Mode-0 setup: shows the list views and hides the reader layout. It re-wires the reset
     * button, sets the hint for pageCnt and attaches a fresh adapter and layout manager over the
     * current scanList.
     */
    fun setRecyclerview() {
        scannerListRecyclerview!!.visibility = View.VISIBLE;
        onescanLayout!!.visibility = View.VISIBLE;
        onescanLayoutparent!!.visibility = View.VISIBLE;
        leaderScanLayout!!.visibility = View.GONE;

        // Replaces the reset listener set in onCreate. On confirm it clears the result, starts
        // empty lists and a new adapter, and zeroes both counters.
        resetTextView!!.setOnClickListener({
            val resetTitleText : String?
            val resetContentText: String?
            resetTitleText = ""
            resetContentText = getString(R.string.reset_text)
            CommonDialogDistribution(
                this@NewBarcodeScannerActivity,
                resetTitleText,
                resetContentText,
                false,
                false,
                true,
                true,
                object: CommonDialogDistribution.DistributionCommonOnSelection {
                    override fun onSelection(
                        flag: Boolean,
                        isChecked: Boolean
                    ) {
                        if (flag) { // 확인 버튼 클릭
                            setDataClear();
                            scanList = ArrayList()
                            scanCodeList = ArrayList<String>()
                            recyclerviewAdapter = RecyclerviewAdapter(mContext!!, scanList ?: ArrayList())
                            scannerListRecyclerview!!.adapter = recyclerviewAdapter
                            recyclerviewAdapter!!.notifyDataSetChanged()
                            linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                            scannerListRecyclerview!!.layoutManager = linearLayoutManager
                            lastScanCode = ""
                            countText?.text = scanList!!.size.toString() + getString(R.string.dist_scan_company_popup_count)
                            resultTextView!!.text = scanCodeList!!.size.toString() + "/50"
                            // pageCnt "0" and "1" each pick their own hint; any other value shows
                            // the reject hint.
                            tv_scanner_info!!.text = when (pageCnt) {
                                "0" -> getString(R.string.radio_one_info_input)
                                "1" -> getString(R.string.radio_one_info)
                                else -> getString(R.string.radio_one_info_reject)
                            }
                        } else {} // 취소
                    }
                }
            ).show()
        })

        if (pageCnt.equals("0")) { // 입고
            tv_scanner_info!!.text = getString(R.string.radio_one_info_input)
        } else {
            if (pageCnt.equals("1")) { // 출고
                tv_scanner_info!!.text = getString(R.string.radio_one_info)
            } else { // 반품
                tv_scanner_info!!.text = getString(R.string.radio_one_info_reject)
            }
        }
        recyclerviewAdapter = RecyclerviewAdapter(mContext!!, scanList ?: ArrayList())
        scannerListRecyclerview!!.adapter = recyclerviewAdapter
        linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
        scannerListRecyclerview!!.layoutManager = linearLayoutManager
    }

    /**
     * Acts only in mode 0. A code already in scanCodeList raises a duplicate dialog, unless it
     * equals the last code, which is ignored silently. A new code is appended unless 50 codes are
     * already held.
     */
    fun scanResutl(result: String) {
        var isDuplication = false;
        if(radioScanType == 0) {
            // For example, with scanCodeList ["A", "B"], scanning "A" is a duplicate, scanning "B"
            // matches the last code and is dropped without a dialog, and scanning "C" is added.
            if (scanCodeList!!.size > 0) {
                for (i in 0 ..(scanCodeList!!.size-1)) {
                    if (result == scanCodeList!!.get(i)) {
                        isDuplication = true;
                    }
                }
                // lastScanCode is refreshed from the end of the list before the comparison, so it
                // tracks the list even after rows were removed.
                lastScanCode = scanCodeList!!.last()
                if (result == lastScanCode) {
                    isDuplication = false;
                }
            } else {
                lastScanCode = ""
            }

            if (isDuplication) { //스캔 중복 체크
                // Only one duplicate dialog at a time. The flag is set before show and cleared
                // when the dialog is answered.
                if (!showDuplicationDialog) {
                    try {
                        val resultMsg = getString(R.string.scan_toast_msg)

                        val duplicationDialog = CommonDialogDistribution(
                            this@NewBarcodeScannerActivity,
                            "",
                            resultMsg,
                            false,
                            false,
                            false,
                            true,
                            object: CommonDialogDistribution.DistributionCommonOnSelection {
                                override fun onSelection(flag: Boolean, isChecked: Boolean) {
                                    showDuplicationDialog = false;
                                }
                            })
                        showDuplicationDialog = true
                        duplicationDialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // Continuous decoding reports the same code many times while it stays in view.
                // Ignoring a repeat of the last code keeps it from being counted or flagged twice.
                if (lastScanCode == result) {
                } else {
                    // The cap is checked before adding, so this path never lets scanCodeList grow
                    // past 50. The 51st distinct code only shows the max-count dialog.
                    if (scanCodeList!!.size == 50) { // 최대 스캔개수 50개 제한
                        try {
                            CommonDialogDistribution(
                                this@NewBarcodeScannerActivity,
                                "",
                                getString(R.string.dist_scan_normal_error_max_count),
                                false,
                                false,
                                false,
                                true,
                                object: CommonDialogDistribution.DistributionCommonOnSelection {
                                    override fun onSelection(
                                        flag: Boolean,
                                        isChecked: Boolean
                                    ) {}
                                })
                                .show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // New scans get status 0 and no error text. Failure rows built after a
                        // list submission use status 1 and carry the server's message.
                        scandto =
                            ScanDataModel(result, 0, "")
                        scanList?.add(scandto!!)
                        scanCodeList?.add(result)
                        // Each accepted scan attaches a new adapter and layout manager over
                        // scanList.
                        recyclerviewAdapter = RecyclerviewAdapter(mContext!!, scanList ?: ArrayList())
                        scannerListRecyclerview!!.adapter = recyclerviewAdapter
                        recyclerviewAdapter!!.notifyDataSetChanged()
                        recyclerviewAdapter!!.notifyItemInserted(scanCodeList!!.size - 1) // 끝번으로 튕기게
                        linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
                        scannerListRecyclerview!!.layoutManager = linearLayoutManager

                        // countText shows the number of list rows, and resultTextView shows the
                        // number of raw codes out of 50. For example, after three scans they read
                        // "3" plus the suffix and "3/50".
                        countText?.text = scanList!!.size.toString() + getString(R.string.dist_scan_company_popup_count)
                        resultTextView!!.text = "${scanCodeList!!.size}/50"
                        lastScanCode = result
                    }
                }
            }
        }
    }

    /**
     * Sets only the OK button's selected look, which needs a company other than "-1" or empty and
     * a non-empty result text. The click handler does its own checks and does not read this state.
     */
    internal fun isSelectedBtnOk () {
        try {
            val optionStr = spinner?.selectedItem.toString()
            var select_company_no : String = spinnerMap.get(optionStr).toString()

            // Returns before touching the button if it was never found, after the company text is
            // already read.
            if (btnOkay == null) {
                return
            }
            var isClick = false;

            if ((select_company_no?.length ?: 0) == 0 || select_company_no == "-1") {
                isClick = false;
            } else {
                if ((tvBarcodeScanResult?.text.toString().length ?: 0) == 0) {
                    isClick = false;
                } else if ((select_company_no?.length ?: 0) > 0  && select_company_no != "-1") {
                    if ((tvBarcodeScanResult?.text?.toString()?.length ?: 0) > 0 ) {
                        isClick = true;
                    }
                }
            }

            btnOkay!!.isSelected = isClick
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Reapplies the stored language on every resume before resuming the camera.
     */
    override fun onResume() {
        super.onResume()

        // context 로 부터 사용자가 설정한 locale 을 가져온다
        var userLocale = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(mContext!!, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
        // 지역 변경

        CommonDistribution().setSystemLanguge(userLocale, mContext!!)

        // Forwards the lifecycle to CaptureManager, which starts and stops the camera preview and
        // decoding.
        capture?.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture?.onSaveInstanceState(outState)
    }

    /**
     * With isEnd true, it pushes the given values straight into the dialog. Otherwise it launches
     * a collector of progressFlow in lifecycleScope. Each emission calls back here with isEnd true
     * using the activity's current fields. The job is kept so resetProgressBarData can cancel it.
     */
    fun setProgressBar(startInsertText: String, endInsertText: String, nowProgress: Int, maxProgress: Int = 100, isEnd: Boolean = false) {
        if(isEnd) {
            progressDialog?.setStartEndProgress(startInsertText, endInsertText, nowProgress, maxProgress);
        } else {
            progressJob = lifecycleScope.launch {
                progressFlow.collect {
                    setProgressBar(this@NewBarcodeScannerActivity.startInsertText, this@NewBarcodeScannerActivity.endInsertText,
                        this@NewBarcodeScannerActivity.nowProgress, this@NewBarcodeScannerActivity.maxProgress, true)
                }
            }
        }
    }

    /**
     * Submits the mode-0 list for pageCnt "0", "1" or "2" to its own endpoint. On success, the
     * list is replaced by failure rows, the raw codes are cleared, a success-of-total dialog is
     * shown and scanning is paused. On error, a network dialog is shown, the progress is reset and
     * both lists are kept for another try.
     */
    @SuppressLint("SetTextI18n")
    fun insertScanListCode() {
        // The first-choice branch. Each later branch tests pageCnt separately, and a value outside
        // "0" to "2" sends nothing.
        if(pageCnt.equals("0")) {
            var optionStr = spinner!!.selectedItem.toString()
            var selectComnanyNo: String = spinnerMap[optionStr].toString()
            // This local copy shadows the field. That is why the success handler writes the field
            // through this@NewBarcodeScannerActivity when it empties it.
            val scanCodeList: ArrayList<String>? = scanCodeList
            val memberNo = memberNo

            codeListReq = DistributionCodeInsertListReq(
                "BARCODE",
                scanCodeList,
                memberNo,
                (itemValue["company_no"] as String).toInt(),
                langs
            )

            // Shows the dialog, then starts the progress collector before the request is sent.
            progressDialog?.show()
            setProgressBar(startInsertText, endInsertText, nowProgress, maxProgress)
            // Success sets isEndInsertCode so the progress finishes, then builds the result
            // message from successCount and countAll, for example 48 of 50. The rows then show
            // only the codes the server rejected, and both counters show their number.
            DistributionCommonAPIClass().postScanInsertResInputList(codeListReq,
                success = {
                    isEndInsertCode = true;
                    nowProgress = 100;
                    setProgressBar("$nowProgress%", endInsertText, nowProgress, maxProgress, true);
                    scanList = mutableListOf();
                    this@NewBarcodeScannerActivity.scanCodeList = arrayListOf();
                    val detailDataList = it.list;
                    val resultMsg = getString(R.string.dist_scan_normal_result_alert_msg_input).format(it.successCount, it.countAll)
                    for(i in detailDataList?.indices!!) {
                        // Each failed code becomes a status-1 row with the server's error text.
                        // These rows are not added to scanCodeList, so they are not sent again.
                        var listDto = ScanDataModel(
                            codeNo =    detailDataList[i].failCode,
                            status = 1, // listDto.isChecked = 1 이면 insert 실패한 예외 list
                            errorMsg =    detailDataList[i].errMsg
                        )
                        scandto = listDto
                        scanList?.add(scandto!!)

                    }

                    tv_scanner_info!!.text = getString(R.string.radio_one_info2_input)
                    recyclerviewAdapter = RecyclerviewAdapter(mContext!!, scanList ?: ArrayList())
                    scannerListRecyclerview!!.adapter = recyclerviewAdapter
                    recyclerviewAdapter!!.notifyDataSetChanged()
                    linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
                    scannerListRecyclerview!!.layoutManager = linearLayoutManager
                    lastScanCode = ""
                    tvBarcodeScanResult!!.text = ""

                    resultTextView!!.text = "${scanList!!.size}/50" // 저장 성공한 개별 스캔결과 있으면서 api고 success 일 때 숫자 넣기
                    countText!!.text = scanList!!.size.toString() + getString(R.string.dist_scan_company_popup_count)

                    CommonDialogDistribution(
                        this@NewBarcodeScannerActivity,
                        "",
                        resultMsg,
                        false,
                        false,
                        false,
                        true,
                        object: CommonDialogDistribution.DistributionCommonOnSelection {
                            override fun onSelection(
                                flag: Boolean,
                                isChecked: Boolean
                            ) {}
                        }
                    ).show()

                    barcodeScannerView?.decodeContinuous(object : BarcodeCallback {
                        override fun barcodeResult(result: BarcodeResult) {}

                        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
                    })
                },
                error = { code, error ->
                    CommonDialogDistribution(
                        this@NewBarcodeScannerActivity,
                        getString(R.string.network_error_1),
                        getString(R.string.network_error_2),
                        false,
                        false,
                        false,
                        true,
                        object: CommonDialogDistribution.DistributionCommonOnSelection {
                            override fun onSelection(
                                flag: Boolean,
                                isChecked: Boolean
                            ) {}
                        }
                    ).show()

                    Log.e(TAG,"insertScanCode: error -> $code,,," + "${error} ")
                    resetProgressBarData()
                }
            )
        }

        // Output branch. Its request takes an extra "code" argument before the language, and
        // success uses the output strings for the message and hint.
        if(pageCnt.equals("1")) { // 출고
            var optionStr = spinner!!.selectedItem.toString()
            var selectComnanyNo: String = spinnerMap.get(optionStr).toString()
            val scanCodeList: ArrayList<String>? = scanCodeList
            val memberNo = memberNo

            // Same fields as the input request, plus the "code" value passed before langs.
            codeListReq = DistributionCodeInsertListReq(
                "BARCODE",
                scanCodeList,
                memberNo,
                (itemValue["company_no"] as String).toInt(),
                "code",
                langs
            )

            progressDialog?.show()
            setProgressBar(startInsertText, endInsertText, nowProgress, maxProgress)
            // The success and error handling match the input branch, apart from the string
            // resources for the message and hint.
            DistributionCommonAPIClass().postScanInsertResOutputList(codeListReq,
                success = {
                    isEndInsertCode = true;
                    nowProgress = 100;
                    setProgressBar("$nowProgress%", endInsertText, nowProgress, maxProgress, true);

                    scanList = mutableListOf();
                    this@NewBarcodeScannerActivity.scanCodeList = arrayListOf()


                    val detailDataList = it.list;
                    val resultMsg = getString(R.string.dist_scan_normal_result_alert_msg).format(it.successCount, it.countAll)
                    for(i in detailDataList?.indices!!) {
                        var listDto = ScanDataModel(
                            codeNo =    detailDataList[i].failCode,
                            status = 1, // listDto.isChecked = 1 이면 insert 실패한 예외 list
                            errorMsg =    detailDataList[i].errMsg
                        )
                        scandto = listDto
                        scanList?.add(scandto!!)
                    }
                    tv_scanner_info!!.text = getString(R.string.radio_one_info2)
                    recyclerviewAdapter = RecyclerviewAdapter(mContext!!, scanList ?: ArrayList())
                    scannerListRecyclerview!!.adapter = recyclerviewAdapter
                    recyclerviewAdapter!!.notifyDataSetChanged()
                    linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
                    scannerListRecyclerview!!.layoutManager = linearLayoutManager

                    lastScanCode = ""
                    tvBarcodeScanResult!!.text = ""

                    resultTextView!!.text = "${scanList!!.size}/50"
                    countText!!.text = scanList!!.size.toString() + getString(R.string.dist_scan_company_popup_count)

                    CommonDialogDistribution(
                        this@NewBarcodeScannerActivity,
                        "",
                        resultMsg,
                        false,
                        false,
                        false,
                        true,
                        object: CommonDialogDistribution.DistributionCommonOnSelection {
                            override fun onSelection(
                                flag: Boolean,
                                isChecked: Boolean
                            ) {}
                        }
                    ).show()

                    barcodeScannerView?.decodeContinuous(object : BarcodeCallback {
                        override fun barcodeResult(result: BarcodeResult) {}

                        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
                    })
                },
                error = { code, error ->
                    CommonDialogDistribution(
                        this@NewBarcodeScannerActivity,
                        getString(R.string.network_error_1),
                        getString(R.string.network_error_2),
                        false,
                        false,
                        false,
                        true,
                        object: CommonDialogDistribution.DistributionCommonOnSelection {
                            override fun onSelection(
                                flag: Boolean,
                                isChecked: Boolean
                            ) {}
                        }
                    ).show()

                    Log.e(TAG,"insertScanCode: error -> $code,,," + "${error} ")
                    resetProgressBarData()
                }
            )
        }

        // Reject branch. It builds the same request as the input branch but posts it to the reject
        // endpoint with the reject strings.
        if(pageCnt.equals("2")) { // 반품
            var optionStr = spinner!!.selectedItem.toString()
            var selectComnanyNo: String = spinnerMap.get(optionStr).toString()
            val scanCodeList: ArrayList<String>? = scanCodeList
            val memberNo = memberNo

            codeListReq = DistributionCodeInsertListReq(
                "BARCODE",
                scanCodeList,
                memberNo,
                (itemValue["company_no"] as String).toInt(),
                langs
            )



            progressDialog?.show()
            setProgressBar(startInsertText, endInsertText, nowProgress, maxProgress)

            // Failure rows, counters, paused scanning and the error path all match the other two
            // branches.
            DistributionCommonAPIClass().postScanInsertResRejectList(codeListReq,
                success = {
                    isEndInsertCode = true;
                    nowProgress = 100;
                    setProgressBar("$nowProgress%", endInsertText, nowProgress, maxProgress, true);

                    scanList = mutableListOf();
                    this@NewBarcodeScannerActivity.scanCodeList = arrayListOf();
                    val detailDataList = it.list;
                    val resultMsg = getString(R.string.dist_scan_normal_result_alert_msg_reject).format(it.successCount, it.countAll)
                    for(i in detailDataList?.indices!!) {
                        var listDto = ScanDataModel(
                            codeNo =    detailDataList[i].failCode,
                            status = 1, // listDto.isChecked = 1 이면 insert 실패한 예외 list
                            errorMsg =    detailDataList[i].errMsg
                        )
                        scandto = listDto
                        scanList?.add(scandto!!)
                    }

                    tv_scanner_info!!.text = getString(R.string.radio_one_info2_reject)

                    recyclerviewAdapter = RecyclerviewAdapter(mContext!!, scanList ?: ArrayList())
                    scannerListRecyclerview!!.adapter = recyclerviewAdapter
                    recyclerviewAdapter!!.notifyDataSetChanged()

                    linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
                    scannerListRecyclerview!!.layoutManager = linearLayoutManager

                    lastScanCode = ""
                    tvBarcodeScanResult!!.text = ""

                    resultTextView!!.text = "${scanList!!.size}/50"

                    countText!!.text = scanList!!.size.toString() + getString(R.string.dist_scan_company_popup_count)

                    CommonDialogDistribution(
                        this@NewBarcodeScannerActivity,
                        "",
                        resultMsg,
                        false,
                        false,
                        false,
                        true,
                        object: CommonDialogDistribution.DistributionCommonOnSelection {
                            override fun onSelection(
                                flag: Boolean,
                                isChecked: Boolean
                            ) {}
                        }
                    ).show()

                    barcodeScannerView?.decodeContinuous(object : BarcodeCallback {
                        override fun barcodeResult(result: BarcodeResult) {}

                        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
                    })
                },
                error = { code, error ->
                    CommonDialogDistribution(
                        this@NewBarcodeScannerActivity,
                        getString(R.string.network_error_1),
                        getString(R.string.network_error_2),
                        false,
                        false,
                        false,
                        true,
                        object: CommonDialogDistribution.DistributionCommonOnSelection {
                            override fun onSelection(
                                flag: Boolean,
                                isChecked: Boolean
                            ) {}
                        }
                    ).show()

                    Log.e(TAG,"insertScanCode: error -> $code,,," + "${error} ")
                    resetProgressBarData()
                }
            )
        }
    }

    /**
     * Sends the single mode-1 code held in insertCodeReq. If the response lists failures, it
     * appends totals, per-operation counts and the failure lines to the shown result and shows a
     * retry dialog. Otherwise it shows the totals, and OK clears the result.
     */
    @SuppressLint("SetTextI18n")
    fun insertScanCode() {
        progressDialog?.show()
        setProgressBar(startInsertText, endInsertText, nowProgress, maxProgress)

        DistributionCommonAPIClass().postScanInsertRepInout(insertCodeReq,
            success = {
                isEndInsertCode = true
                nowProgress = 100
                setProgressBar("$nowProgress%", endInsertText, nowProgress, maxProgress, true);
                val detailDataList = it.list
                if(detailDataList.size > 0) {
                    // Joins failures as "failCode : errMsg" with a newline between them but none
                    // after the last. For example, A1 "dup" and A2 "x" give "A1 : dup" and "A2 :
                    // x" on two lines.
                    var errorText = ""
                    for (i in detailDataList.indices) {
                        errorText += detailDataList[i].failCode + " : " + detailDataList[i].errMsg
                        if(i != detailDataList.lastIndex) {
                            errorText += "\n"
                        }
                    }
                    var insertDoneText = ""
                    // Total count from countAll and processed count from count, followed by a
                    // blank line before the per-type breakdown.
                    insertDoneText += getString(R.string.insert_scan_code_result1) + it.countAll + "\n"
                    insertDoneText += getString(R.string.insert_scan_code_result2) + it.count + "\n\n"

                    var resultCountText = ""
                    resultCountText += insertDoneText
                    // Chooses the breakdown by the operation type set on confirm: four lines for
                    // input and output, two for reject, and none for any other value.
                    when(insertCodeReq.inOutRejectType) {
                        CommonDistribution().TYPE_INPUT -> {
                            resultCountText += getString(R.string.insert_scan_code_result3) + it.inCount0 + "\n"
                            resultCountText += getString(R.string.insert_scan_code_result4) + it.inCount2 + "\n"
                            resultCountText += getString(R.string.insert_scan_code_result5) + it.inCount3 + "\n"
                            resultCountText += getString(R.string.insert_scan_code_result6) + it.inCount4 + "\n\n"
                        }
                        CommonDistribution().TYPE_OUTPUT -> {
                            resultCountText += getString(R.string.insert_scan_code_result3) + it.outCount0 + "\n"
                            resultCountText += getString(R.string.insert_scan_code_result7) + it.outCount2 + "\n"
                            resultCountText += getString(R.string.insert_scan_code_result5) + it.outCount3 + "\n"
                            resultCountText += getString(R.string.insert_scan_code_result8) + it.outCount4 + "\n\n"
                        }
                        CommonDistribution().TYPE_REJECT -> {
                            resultCountText += getString(R.string.insert_scan_code_result3) + it.rejectCount0 + "\n"
                            resultCountText += getString(R.string.insert_scan_code_result5) + it.rejectCount3 + "\n\n"
                        }
                        else -> {

                        }
                    }


                    // The new text starts with resultCodeText, so the looked-up code and its type
                    // label remain above the summary and errors.
                    tvBarcodeScanResult?.let{
                        it.text = resultCodeText + "\n\n" + resultCountText  + getString(R.string.insert_scan_code_result11) + "\n" + errorText
                    }

                    // Re-applies the blue_2 style to the type label and to the totals block,
                    // because setting new text dropped the earlier styling.
                    CommonDistribution().changeArrayTextStyle(tvBarcodeScanResult, this,
                        arrayListOf(codeTypeOneOrMany, insertDoneText),
                        arrayListOf(R.color.blue_2, R.color.blue_2),
                        arrayListOf(1, 0)
                    )

                    // The result and insertCodeReq are left in place, so pressing OK again resends
                    // the same request.
                    CommonDialogDistribution(
                        this@NewBarcodeScannerActivity,
                        "",
                        getString(R.string.insert_scan_retry),
                        false,
                        false,
                        false,
                        true,
                        object: CommonDialogDistribution.DistributionCommonOnSelection {
                            override fun onSelection(
                                flag: Boolean,
                                isChecked: Boolean
                            ) {}
                        }
                    ).show()
                } else {
                    // With no failures, only the totals are shown. The result stays on screen
                    // until the user answers this dialog.
                    CommonDialogDistribution(
                        this@NewBarcodeScannerActivity,
                        "",
                        getString(R.string.insert_scan_code_result1) + it.countAll + "\n" + getString(R.string.insert_scan_code_result2) + it.count,
                        false,
                        false,
                        false,
                        true,
                        object : CommonDialogDistribution.DistributionCommonOnSelection {
                            // A positive answer clears the result and installs a fresh decode
                            // callback through setDataClear.
                            override fun onSelection(flag: Boolean, isChecked: Boolean) {
                                // 스캔 초기화를 위해
                                if (flag) {
                                    setDataClear()
                                }
                            }
                        }
                    ).show()
                }
            },
            error = { code, error ->
                CommonDialogDistribution(
                    this@NewBarcodeScannerActivity,
                    getString(R.string.network_error_1),
                    getString(R.string.network_error_2),
                    false,
                    false,
                    false,
                    true,
                    object: CommonDialogDistribution.DistributionCommonOnSelection {
                        // The error dialog is informational. The progress is then reset, and the
                        // request stays ready for another try.
                        override fun onSelection(
                            flag: Boolean,
                            isChecked: Boolean
                        ) {}
                    }
                ).show()
                Log.e(TAG,"insertScanCode: error -> $code,,," + "${error} ")
                resetProgressBarData()
            }
        )
    }


    /**
     * Builds the member, company-type and language query, encrypts it through EncPostData and
     * fetches the company list. The spinner is found and filled only inside the response callback.
     */
    @SuppressLint("ResourceType")
    private fun getCompanyList(data : HashMap<String, Any>?) {
        // A missing map entry becomes an empty value in the query string.
        val paramData = "member_no=${data?.get("member_no") ?: ""}&company_type=${data?.get("company_type") ?: ""}&lang=$langs"
        Log.d("Dis3",paramData)
        val url = "https://distribution.example/mobile/inout/m_companylist.rdi?" + EncPostData.getEncParam(this, paramData)

        DistributionCommonAPIClass().getCompanyListData(url) { companyListRes: CompanyListRes ->
            val resultSuccess = companyListRes.result.toString()
            Log.e("result", resultSuccess)
            var companyList = mutableListOf<String>()
            // The placeholder label is both the first spinner item and a spinnerMap key that maps
            // to "-1", which the confirm handler rejects. Companies are added only when result is
            // "1". A repeated name appears twice in the list, but spinnerMap keeps the last number
            // for it.
            companyList.add(resources.getString(R.string.company_dialog_title))
            spinnerMap.put(resources.getString(R.string.company_dialog_title), "-1")
            if(resultSuccess == "1") {
                companyListRes.companyList.map {
                    spinnerMap.put(it.name, it.no.toString())
                    companyList.add(it.name)
                }
            }
            Log.e("$companyList", "company_list")
            spinner = findViewById(R.id.new_spiCompany)
            spiAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, companyList)
            spinner?.adapter = spiAdapter
            // Each selection refreshes the OK button's selected state.
            spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    isSelectedBtnOk()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /**
     * Plain message box whose OK button only closes it. It cannot be dismissed by touching
     * outside.
     */
    fun infoAlert (errMsg : String) {
        val builder = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
        builder.setMessage(errMsg)
        builder.setPositiveButton(getString(R.string.ok)) { dialog, which ->

            }
        builder.setCancelable(false).create().show()
    }

    /**
     * The back key goes to setGoBack and is not passed on to super. Every other key takes the
     * default path.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setGoBack()
            return false
        } else return super.onKeyDown(keyCode, event)
    }

    /**
     * Turns the torch on or off according to switchFlashlightButtonCheck. The flag itself changes
     * only when the scanner view reports the new torch state back through the listener.
     */
    fun switchFlashlight(view: View?) {
        if (switchFlashlightButtonCheck) {
            barcodeScannerView?.setTorchOn()
        } else {
            barcodeScannerView?.setTorchOff()
        }
    }

    /**
     * Asks the package manager whether the device has a camera flash.
     */
    private fun hasFlash(): Boolean {
        return applicationContext.packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    /**
     * For pageCnt other than "0", "1" or "2", the screen just finishes. Otherwise it stores
     * "goMenu" or "dgoMenu" under "dialog_v", depending on whether a result is shown, and then
     * opens ClosePopup. Any exception finishes the screen.
     */
    private fun setGoBack() {
        try {
            when (pageCnt) {
                "0", "1", "2" -> {} //입고, 출고, 반품만
                else -> {
                    finish();
                    return;
                }
            }
            if ((tvBarcodeScanResult?.text.toString().length ?: 0) == 0) {
                SmartHologramSharedPrefrerence.putSharePrefrerenceStringData(baseContext, "dialog_v", "goMenu")
            } else {
                SmartHologramSharedPrefrerence.putSharePrefrerenceStringData(baseContext, "dialog_v", "dgoMenu")
            }
            closePopup = ClosePopup(this)
            closePopup?.show()
        } catch (e: Exception) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * The torch is on, so the icon shows on and the next press turns it off.
     */
    override fun onTorchOn() {
        switchFlashlightButton?.setImageResource(R.drawable.ic_flash_on_white_36dp)
        switchFlashlightButtonCheck = false
    }

    /**
     * The torch is off, so the icon shows off and the next press turns it on.
     */
    override fun onTorchOff() {
        switchFlashlightButton?.setImageResource(R.drawable.ic_flash_off_white_36dp)
        switchFlashlightButtonCheck = true
    }

}
