/*
 * Scans barcodes continuously with the camera, gathers each distinct code into a list and sends
 * the list, one code per request, to a server for a company chosen from a spinner. At creation the
 * activity applies the stored language, asks for camera permission, sets up sound and vibration
 * toggles and starts decoding, while a company list is fetched and bound to the spinner. Each new
 * scan and each spinner selection re-evaluates whether the confirm button is marked selected.
 * Confirming copies the shared request parameters into a background task that posts every listed
 * code, removes it from the list and records failures as error items. CaptureManager must receive
 * every lifecycle call that the activity forwards below.
 */
package com.pelrazo.distributionaar.views.barcodescan

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.AsyncTask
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
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.zxing.ResultPoint
import com.pelrazo.distributionaar.R
import com.pelrazo.distributionaar.Util.CommonDistribution
import com.pelrazo.distributionaar.Util.EncPostData
import com.pelrazo.distributionaar.Util.HttpConnection
import com.pelrazo.distributionaar.Util.LocaleContextWrapper
import com.pelrazo.distributionaar.Util.SmartHologramSharedPrefrerence
import com.pelrazo.distributionaar.Util.SoundManager
import com.pelrazo.distributionaar.adpter.ListAdapter
import com.pelrazo.distributionaar.api.common.DistributionCommonAPIClass
import com.pelrazo.distributionaar.databinding.ActivityCustomScannerBinding
import com.pelrazo.distributionaar.views.dialog.ClosePopup
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import java.util.Locale
import org.json.JSONObject

/**
 * Also receives torch on and off callbacks from the scanner view, which keep the flashlight icon
 * and toggle flag in step with the real torch state.
 */
class CustomScannerActivity : AppCompatActivity(), DecoratedBarcodeView.TorchListener {

    private lateinit var binding: ActivityCustomScannerBinding

    private val TAG = CustomScannerActivity::class.java.simpleName

    /**
     * Lifecycle helper for the scanner view; created in onCreate, so the null-safe calls in the
     * lifecycle overrides cover the time before that.
     */
    private var capture: CaptureManager? = null
    private var barcodeScannerView: DecoratedBarcodeView? = null
    private var switchFlashlightButton: ImageButton? = null
    /**
     * True means the next tap on the flashlight button turns the torch on; only onTorchOn and
     * onTorchOff change it after onCreate sets it to true.
     */
    private var switchFlashlightButtonCheck: Boolean = false
    private var back_btn: LinearLayout? = null
    private var speaker_btn: ImageButton? = null
    private var vib_btn: ImageButton? = null
    private var soundManager: SoundManager? = null
    private var navigationBar: LinearLayout? = null

    private var isSetRing: Boolean = false
    private var isSetVib: Boolean = false

    var spiAdapter: ArrayAdapter<String>? = null
    private var spinner: Spinner? = null
    private var btnOkay: Button? = null
    /**
     * Maps each company label shown in the spinner to its company number as a string, with the
     * placeholder label mapped to "-1" so code can tell that no real company is selected.
     */
    val spinnerMap = HashMap<String, Any>()
    /**
     * Maps level labels to level numbers, with its placeholder label mapped to "-1".
     */
    val spinnerMap2 = HashMap<String, Any>()
    /**
     * Request parameters shared by the confirm button, isSelectedBtnOk and the upload task:
     * procType, company_no, member_no and, during upload, code.
     */
    val itemValue = HashMap<String, Any>()
    private val itemValue2 = HashMap<String, Any>()
    private var listView: ListView? = null
    private var listAdapter: ListAdapter? = null
    var _val = ""
    private var pageCnt = ""
    private var mContext: Context? = null
    private var company_no = ""
    private var member_no = ""
    private var data_table_name = ""
    private var inout_table_name = ""
    private var customer_cd = ""
    private var data_level = ""
    /**
     * Number of codes the server accepted in the current upload; incremented on the UI thread and
     * reset after the result dialog is shown.
     */
    private var exe_count: Int = 0
    var countText: TextView? = null
        private set
    private var closePopup: ClosePopup? = null
    private var img_amin: ImageView? = null
    private var btn_del: Button? = null
    private val companytitle by lazy { resources.getString(R.string.company_dialog_title) }

    private var langs = ""
    private val DENIED = "DENIED"
    private val EXPLAINED = "EXPLAINED"
    private var lang = ""

    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

    /**
     * Launches the request only when the camera permission is missing, so calling it again after a
     * grant does nothing.
     */
    fun requestPermissions() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            cameraPermissionsRequest.launch(cameraPermissions)
        }
    }

    /**
     * Registered as a field initializer so that it exists before the activity starts, which the
     * activity result API requires.
     */
    private val cameraPermissionsRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permission ->
            val rejectedPermissionList = permission.filter {
                !it.value
            }.keys.toList()

            if (rejectedPermissionList.isNotEmpty()) {
                // 권한을 거부한 경우
                // 권한에 대한 설명이 필요한 경우
                val permissionMap = rejectedPermissionList.groupBy {
                    // A rationale is still offered only when the user may be asked again, so that
                    // case retries the request, while the other case can only be resolved in
                    // system settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, it)) DENIED else EXPLAINED
                }
                val builder = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                builder.setMessage(getString(R.string.permission_allow))
                // Only the camera permission is requested, so exactly one of the two groups is
                // present and only one button set is applied.
                if (permissionMap[DENIED] != null) {
                    builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
                        requestPermissions()
                    }.setNegativeButton(getString(R.string.cancel)) { _, _ ->
                        finish()
                    }
                }
                if (permissionMap[EXPLAINED] != null) {
                    builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:${applicationContext.packageName}")).run {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            applicationContext.startActivity(this)
                        }
                    }.setNegativeButton(getString(R.string.cancel)) { _, _ ->
                        finish()
                    }
                }
                // Not cancelable, so the user must either retry, go to settings or close the
                // scanner.
                builder.setCancelable(false).create().show()
            }
        }

    /**
     * Runs before onCreate, so langs already holds the resolved language code when onCreate builds
     * its configuration.
     */
    override fun attachBaseContext(newBase: Context?) {
        val lang = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(newBase!!, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
        langs = CommonDistribution().setSystemLanguge(lang, newBase)
        Log.d("Disatt", langs.toString())
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase!!, langs))
    }

    @SuppressLint("ResourceType")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mContext = this@CustomScannerActivity

        binding = ActivityCustomScannerBinding.inflate(layoutInflater)

        // Forces the resolved locale onto both the activity resources and the inflated layout's
        // resources so strings fetched later follow the stored language.
        val configuration: Configuration = mContext!!.resources.configuration
        configuration.locale = Locale(langs)
        mContext!!.resources.updateConfiguration(configuration, mContext!!.resources.displayMetrics)
        binding.root.resources.updateConfiguration(configuration, null)

        setContentView(binding.root)

        // Resolved again into a separate field because getCompanyList and the upload request send
        // it as the lang parameter.
        lang = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(this@CustomScannerActivity, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
        lang = CommonDistribution().setSystemLanguge(lang, mContext!!)
        Log.d("Dis", lang)

        requestPermissions()

        navigationBar = findViewById(R.id.navigationBar)

        findViewById<LinearLayout>(R.id.cameraAttribute).bringToFront()
        findViewById<LinearLayout>(R.id.cameraAttribute2).bringToFront()
        switchFlashlightButtonCheck = true
        switchFlashlightButton = findViewById(R.id.switch_flashlight)
        back_btn = findViewById(R.id.back_btn)
        speaker_btn = findViewById(R.id.speaker_btn)
        img_amin = findViewById(R.id.img_amin)
        vib_btn = findViewById(R.id.vib_btn)
        countText = findViewById(R.id.countText)

        soundManager = SoundManager()
        soundManager?.initSounds(baseContext)
        // Registers the library beep under id 1, the id barcodeResult plays.
        soundManager?.addSound(1, com.google.zxing.client.android.R.raw.zxing_beep)

        // Ring and vibration preferences persist under "set_ring" and "set_vib"; the button
        // selected state mirrors each flag and each click writes the new value back.
        isSetRing = SmartHologramSharedPrefrerence.getSharePrefrerenceBooleanData(this, "set_ring")
        speaker_btn?.isSelected = isSetRing
        isSetVib = SmartHologramSharedPrefrerence.getSharePrefrerenceBooleanData(this, "set_vib")
        vib_btn?.isSelected = isSetVib
        speaker_btn?.setOnClickListener {
            it.isSelected = !it.isSelected
            isSetRing = it.isSelected
            SmartHologramSharedPrefrerence.putSharePrefrerenceBooleanData(this@CustomScannerActivity, "set_ring", isSetRing)
        }

        vib_btn?.setOnClickListener {
            it.isSelected = !it.isSelected
            isSetVib = it.isSelected
            SmartHologramSharedPrefrerence.putSharePrefrerenceBooleanData(this@CustomScannerActivity, "set_vib", isSetVib)
        }

        back_btn?.setOnClickListener {
            setGoBack()
        }

        if (!hasFlash()) {
            switchFlashlightButton?.visibility = View.GONE
        }

        listView = findViewById(R.id.listView)
        listAdapter = ListAdapter(this)
        listView?.adapter = listAdapter

        btn_del = findViewById(R.id.btn_del)

        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner)
        barcodeScannerView?.setTorchListener(this)
        barcodeScannerView?.isSoundEffectsEnabled = isSetRing

        capture = CaptureManager(this, barcodeScannerView)
        capture!!.initializeFromIntent(intent, savedInstanceState)
        // Continuous decoding keeps delivering results after each hit, so duplicates are filtered
        // here instead of stopping the scanner.
        barcodeScannerView?.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                var i = 0
                val l = if (listView != null)listView!!.count else 0

                // Linear scan over the listed codes; an already listed code returns early, so it
                // gives no sound, vibration or count change.
                while (i < l) {
                    if (listAdapter?.getItemValue(i) == result.toString()) return
                    i++
                }

                if (isSetRing) soundManager?.playSound(1)

                if (isSetVib){
                    val vibe = getSystemService(VIBRATOR_SERVICE) as Vibrator
                    vibe.vibrate(500)
                }

                _val = result.toString()

                listAdapter?.addItem(_val)
                listAdapter?.ErrorCheck(false)
                listAdapter?.notifyDataSetChanged()
                // Scrolls to the newest entry, which addItem appends at the end.
                listView?.setSelection((listAdapter?.getCount() ?: 0) - 1)

                // Both branches produce the count followed by the count suffix string, e.g. 3
                // items give "3" plus the suffix.
                if ((listAdapter?.getCount() ?: 0) == 0) {
                    if (countText != null) countText!!.text = "0" +
                            getString(R.string.dist_scan_company_popup_count)
                } else {
                    if (countText != null) countText!!.text =
                        ((listAdapter?.getCount() ?: 0)
                            .toString() + getString(R.string.dist_scan_company_popup_count))
                }
                isSelectedBtnOk()
            }

            override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
        })

        //카메라 오픈하였을 시 전달받은 pageCnt 값 획득
        val intent = intent
        // pageCnt selects the header background: "0" and "1" get their own drawables and any other
        // value, including a missing extra, falls to the third.
        pageCnt = intent.extras?.getString("pageCnt") ?: ""
        member_no = intent.extras?.getString("member_no") ?: ""

        when (pageCnt) {
            "0" -> navigationBar?.background = ContextCompat.getDrawable(
                this,
                R.drawable.inputtxt
            ) //입고

            "1" -> navigationBar?.background = ContextCompat.getDrawable(
                this,
                R.drawable.outputtxt
            ) //출고

            else -> navigationBar?.background = ContextCompat.getDrawable(
                this,
                R.drawable.rejecttxt
            ) // 반품
        }
        val hashMap: HashMap<String, Any> = HashMap()
        hashMap["company_type"] = pageCnt
        hashMap["member_no"] = member_no

        // Fetches the spinner contents asynchronously; the spinner stays unbound until the
        // response arrives.
        getCompanyList(hashMap)

        btnOkay = findViewById(R.id.btnOk)
        btnOkay?.setOnClickListener {

            // Looks up the number for the selected label; before the spinner is bound the lookup
            // misses and yields "", which is treated like the placeholder.
            val select_company_no = (spinnerMap[spinner?.selectedItem.toString()] ?: "").toString()

            Log.e("spinnerMap ::", spinnerMap[spinner?.selectedItem.toString()].toString())

            itemValue["procType"] = pageCnt
            itemValue["company_no"] = select_company_no
            itemValue["member_no"] = member_no

            Log.e("select_company_no :: ", select_company_no)

            // Rejects the placeholder "-1" and an empty number with an explanatory dialog; with a
            // valid company an empty list only shows a title and OK.
            if (select_company_no != "-1" && select_company_no != "") {
                if (listAdapter != null && listAdapter!!.count == 0) {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.btn_insert)
                        .setNegativeButton(R.string.ok, null)
                        .show()
                } else {
                    AlertDialog.Builder(this).setTitle(R.string.btn_insert)
                        .setIcon(android.R.drawable.ic_menu_save)
                        .setPositiveButton(R.string.ok) { _, _ ->
                            //저장
                            InsetrtListAsyncTask().execute(HashMap(itemValue))
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }
            } else {
                AlertDialog.Builder(this)
                    .setTitle(R.string.company_dialog_title)
                    .setMessage(R.string.company_dialog_desc)
                    .setNegativeButton(R.string.ok, null)
                    .show()
            }
        }
    }

    /**
     * Refreshes the count label from the adapter and re-evaluates the confirm button, for use when
     * the list changes outside barcodeResult.
     */
    fun setOnChangeScanCnt() {
        try {
            countText?.text =
                ((listAdapter?.count ?: 0).toString() + getString(R.string.dist_scan_company_popup_count))
            isSelectedBtnOk()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Also refreshes itemValue from the current selection, so it is current even if the confirm
     * button is never pressed.
     */
    fun isSelectedBtnOk() {
        try {
            val select_company_no = spinnerMap[spinner?.selectedItem.toString()].toString()

            Log.e("spinnerMap ::", spinnerMap[spinner?.selectedItem.toString()].toString())

            itemValue["procType"] = pageCnt
            itemValue["company_no"] = select_company_no
            itemValue["member_no"] = member_no

            Log.e("select_company_no :: ", select_company_no)

            // The button is marked selected only when a company other than the placeholder is
            // chosen and at least one code is listed.
            if (select_company_no.isEmpty() || select_company_no == "-1" || listAdapter?.count == 0) {
                btnOkay?.isSelected = false
            } else {
                btnOkay?.isSelected = select_company_no.isNotEmpty() && select_company_no != "-1" && (listAdapter?.count ?: 0) > 0
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        capture?.onResume()

        // Reapplies the stored language each time the activity returns to the foreground.
        val lang = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(mContext!!, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
        CommonDistribution().setSystemLanguge(lang, mContext!!)
    }

    override fun onPause() {
        super.onPause()
        capture?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture?.onDestroy()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture?.onSaveInstanceState(outState)
    }

    /**
     * Builds the query from member_no, company_type and lang, passes it through EncPostData and
     * hands the resulting URL to the API class, whose callback fills and binds the spinner.
     */
    @SuppressLint("ResourceType")
    fun getCompanyList(data: HashMap<String, Any>?) {
        val value = "member_no=" + (data?.get("member_no") ?: "") + "&company_type=" + (data?.get("company_type") ?: "") + "&lang=" + lang
        Log.d("Dis1", value)
        val url = "https://www.scanservice.example/mobile/inout/m_companylist.di?" + EncPostData.getEncParam(this, value)

        DistributionCommonAPIClass().getCompanyListData(url) {
            val result = it.result.toString()
            Log.e("result", result)
            val spinnerdata: MutableList<String> = ArrayList()
            val spinnerdata2: MutableList<String> = ArrayList()

            // The placeholder goes first, so a freshly bound spinner selects it and the confirm
            // button starts unselected.
            spinnerdata.add(resources.getString(R.string.company_dialog_title))
            spinnerdata2.add("레벨 선택")

            spinnerMap[resources.getString(R.string.company_dialog_title)] = "-1"
            spinnerMap2["레벨 선택"] = "-1"

            // Companies are added only when the response result is "1"; otherwise the spinner
            // holds just the placeholder.
            if (result == "1") {
                for (model in it.companyList) {
                    spinnerMap[model.name] = model.no.toString()
                    spinnerdata.add(model.name)
                }
            }

            val level = it.level.toString()
            Log.e("level", level)

            // Builds one entry per level up to the reported level, e.g. level 3 gives labels for
            // levels 1, 2 and 3 mapped to 1, 2 and 3, with level 1 carrying an extra suffix; level
            // 0 adds none.
            for (i in 1..level.toInt()) {
                if (i.toString() + "레벨" == "1레벨") {
                    spinnerMap2[i.toString() + "레벨(단품)"] = i
                    spinnerdata2.add(i.toString() + "레벨(단품)")
                } else {
                    spinnerMap2[i.toString() + "레벨"] = i
                    spinnerdata2.add(i.toString() + "레벨")
                }
            }
            Log.e(spinnerdata.toString(), "company_list")

            spinner = findViewById(R.id.spiCompany)
            spiAdapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                spinnerdata
            )
            spinner?.adapter = spiAdapter

            // Binding an adapter triggers an initial selection callback, so the button state is
            // evaluated as soon as the spinner is filled.
            spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    isSelectedBtnOk()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        }

    }

    /**
     * Back is routed to setGoBack and super is skipped for that key, so the default back handling
     * does not run here and the popup takes over.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setGoBack()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Acts on the flag rather than querying the torch; the listener callbacks flip the flag once
     * the scanner view reports the change.
     */
    fun switchFlashlight(view: View?) {
        if (switchFlashlightButtonCheck) {
            barcodeScannerView?.setTorchOn()
        } else {
            barcodeScannerView?.setTorchOff()
        }
    }

    /**
     * Check if the device's camera has a Flashlight.
     * @return true if there is Flashlight, otherwise false.
     */
    fun hasFlash(): Boolean {
        // Checks for a camera flash on the device as a whole; onCreate hides the flashlight button
        // when there is none.
        return applicationContext.packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    override fun onTorchOn() {
        switchFlashlightButton?.setImageResource(R.drawable.ic_flash_on_white_36dp)
        switchFlashlightButtonCheck = false
    }

    override fun onTorchOff() {
        switchFlashlightButton?.setImageResource(R.drawable.ic_flash_off_white_36dp)
        switchFlashlightButtonCheck = true
    }

    /**
     * Before showing the close popup, stores "goMenu" in "dialog_v" when no codes are listed and
     * "dgoMenu" otherwise; pageCnt values other than "0", "1" or "2" do nothing.
     */
    fun setGoBack() {
        try {
            when (pageCnt) {
                "0", "1", "2" -> {
                    if (listView != null && listView!!.count == 0) SmartHologramSharedPrefrerence.putSharePrefrerenceStringData(baseContext, "dialog_v", "goMenu") else SmartHologramSharedPrefrerence.putSharePrefrerenceStringData(
                        baseContext,
                        "dialog_v",
                        "dgoMenu"
                    )

                    closePopup = ClosePopup(this)
                    closePopup?.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If building or showing the popup throws, the activity closes instead.
            finish()
        }
    }

    /**
     * Posts each listed code in its own request, updating the list on the UI thread after each
     * response and showing a summary when done.
     */
    inner class InsetrtListAsyncTask : AsyncTask<HashMap<String, Any>?, Void, String>() {
        var asyncDialog = ProgressDialog(
            this@CustomScannerActivity
        )

        override fun onPreExecute() {
            asyncDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            // The progress maximum equals the number of codes, since each code advances progress
            // by one.
            asyncDialog.max = listAdapter?.count ?: 0
            asyncDialog.show()
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: HashMap<String, Any>?): String {
            val hashMap = params[0]
            var count = 0
            try {
                // Captures the count before the loop; this value, not the success count, is
                // returned and shown as the total.
                count = listAdapter?.count ?: 0
                var progress = 0
                // Walk the list from the last item so removals keep lower indexes valid
                var i = count - 1
                while (i >= 0) {
                    val code = listAdapter?.getItemValue(i) ?: ""
                    itemValue["code"] = code

                    hashMap?.put("code", code)

                    val httpConnection = HttpConnection(this@CustomScannerActivity)

                    val lang = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(this@CustomScannerActivity, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
                    // Keys absent from the map, such as user_company_no, data_table_name,
                    // inout_table_name, customer_cd and data_level_select with the map built here,
                    // are sent as empty values.
                    val value =
                        "procType=" + (hashMap?.get("procType") ?: "") + "&company_no=" + (hashMap?.get("company_no")
                            ?: "") + "&user_company_no=" + (hashMap?.get("user_company_no") ?: "") + "&member_no=" + (hashMap?.get("member_no")
                            ?: "") + "&code=" + (hashMap?.get("code") ?: "") + "&data_table_name=" + (hashMap?.get("data_table_name")
                            ?: "") + "&inout_table_name=" + (hashMap?.get("inout_table_name") ?: "") + "&customer_cd=" + (hashMap?.get("customer_cd")
                            ?: "") + "&data_level_select=" + (hashMap?.get("data_level_select") ?: "") + "&lang=" + lang

                    Log.d("Dis2", value)
                    val resultPostData = value.let {
                        EncPostData.getEncParam(this@CustomScannerActivity, it)
                    }.let {
                        httpConnection.httpConnectionPostData(
                            "https://www.scanservice.example/mobile/inout/proc.di",
                            it
                        )
                    }
                    // The response must be JSON with a "result" field; a parse failure or a
                    // non-numeric result throws into the catch and ends the loop with the
                    // remaining codes still listed.
                    val jObject = JSONObject(resultPostData)
                    val result = jObject.getString("result")

                    val idx = i
                    // ErrMsg is read only for failures, so a success response need not contain it.
                    val ErrMsg = if (result.toInt() == 1) "" else jObject.getString("ErrMsg")
                    // List changes run on the UI thread; both branches remove the code at idx, and
                    // a failure re-adds it as an error item with its message.
                    runOnUiThread {
                        if (result.toInt() == 1) {
                            exe_count++
                            listAdapter?.removeItem(idx)
                        } else {
                            listAdapter?.removeItem(idx)
                            listAdapter?.addErrorItem(code, ErrMsg)
                            listAdapter?.getErrorArray(code)
                        }
                        listAdapter?.notifyDataSetChanged()
                    }
                    progress++
                    asyncDialog.progress = progress
                    // Pauses half a second between requests, so ten codes take at least five
                    // seconds.
                    Thread.sleep(500)
                    --i
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                // Clears only the copied map given to execute; itemValue keeps its values for the
                // next upload.
                hashMap?.clear()
            }
            return count.toString()
        }

        override fun onPostExecute(returnValue: String) {
            super.onPostExecute(returnValue)
            try {
                // Switches the adapter into its error display mode before the list is redrawn.
                listAdapter?.ErrorCheck(true)
                listAdapter?.notifyDataSetChanged()
                AlertDialog.Builder(this@CustomScannerActivity)
                    .setTitle(
                        resources.getString(R.string.input_title) + resources.getString(R.string.output_title)
                    )
                    .setMessage(
                        resources.getString(R.string.insert_scan_code_result1)
                            .toString() + returnValue + resources.getString(R.string.insert_scan_code_result2) + exe_count
                    )
                    .setNegativeButton(R.string.ok, null)
                    .show()
                asyncDialog.dismiss()
                // Reset after the dialog text is built so the next upload counts from zero.
                exe_count = 0
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

}
