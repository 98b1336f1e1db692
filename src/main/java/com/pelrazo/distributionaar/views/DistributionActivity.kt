/*
 * Hosts a web-based distribution workflow in a WebView and bridges it to native barcode and QR
 * scanners, file choosing and exit dialogs. The stored language is read in attachBaseContext,
 * which wraps the context and sets lang; onCreate then appends lang to the start URL before
 * initWebView loads it. Page JavaScript calls the JavaScriptPasser bridge; the WebViewClientClass
 * and WebViewChromeClientClass handle navigation, load errors, popup windows and file choosing.
 * The file chooser callback is kept in a field until onActivityResult delivers the picked file or
 * cancellation back to the page.
 */
package com.pelrazo.distributionaar.views

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.zxing.integration.android.IntentIntegrator
import com.pelrazo.distributionaar.R
import com.pelrazo.distributionaar.Util.CommonDistribution
import com.pelrazo.distributionaar.Util.LocaleContextWrapper
import com.pelrazo.distributionaar.Util.SmartHologramSharedPrefrerence
import com.pelrazo.distributionaar.databinding.ActivityDistributionBinding
import com.pelrazo.distributionaar.views.barcodescan.NewBarcodeScannerActivity
import com.pelrazo.distributionaar.views.dialog.ClosePopup
import com.pelrazo.distributionaar.views.dialog.DialogGoDistribution
import com.pelrazo.distributionaar.views.qrscan.QRCustomScannerActivity

import java.io.File

class DistributionActivity : AppCompatActivity() {

    private val TAG = DistributionActivity::class.java.simpleName
    /**
     * Request code matched in onActivityResult to complete mUploadMessage with the returned Uri,
     * or null when cancelled.
     */
    private val FINAL_RESULT_CODE: Int = 1
    /**
     * Request code used by onShowFileChooser; its result is turned into a Uri array by
     * FileChooserParams.parseResult in onActivityResult.
     */
    private val FILECHOOSER_LOLLIPOP_REQ_CODE: Int = 2
    private val MY_PERMISSION_REQUEST_CODE: Int = 123
    /**
     * Holds the bare login page until onCreate appends the lang query; isAppHost compares every
     * requested host against this value's host.
     */
    private var defaultUrl: String = "https://www.hiddentag.com/mobile/login/mlogin.rdi"
    private lateinit var binding : ActivityDistributionBinding
    private var m_Context : Context? = null
    private val DENIED = "DENIED"
    private val EXPLAINED = "EXPLAINED"
    /**
     * Set once in attachBaseContext from whatever setSystemLanguge returns, so it is ready before
     * onCreate builds the start URL.
     */
    var lang: String = ""
        private set

    /**
     * onStart, onRestart, onSaveInstanceState, onRestoreInstanceState and onResume each re-apply
     * the stored language in the same way. They rely on m_Context, which is assigned in onCreate
     * and so is set before any of these run.
     */
    override fun onStart() {
        super.onStart()
        val language = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(m_Context!!, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
        CommonDistribution().setSystemLanguge(language,m_Context!!)
    }

    override fun onRestart() {
        super.onRestart()
        val language = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(m_Context!!, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
        CommonDistribution().setSystemLanguge(language,m_Context!!)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val language = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(m_Context!!, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
        CommonDistribution().setSystemLanguge(language,m_Context!!)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val language = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(m_Context!!, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
        CommonDistribution().setSystemLanguge(language,m_Context!!)
    }

    /**
     * Runs before onCreate, so newBase is the only context here and m_Context cannot be used yet.
     */
    override fun attachBaseContext(newBase: Context?) {
        val language = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(newBase!!, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
        lang = CommonDistribution().setSystemLanguge(language,newBase)
        Log.d("Disatt", lang.toString())
        // The wrapped context carries lang, so resources read later, such as the dialog strings,
        // resolve in the stored language.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityDistributionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered with this activity as owner, so the callback is dropped automatically when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        m_Context = this
        mActivity = this
        // Example: if lang is "ja", the start URL becomes the login page followed by "?lang=ja".
        // This must run before initWebView, which sends defaultUrl both as the load target and as
        // the Referer header.
        defaultUrl = "$defaultUrl?lang=$lang"
        getPermissions()
        initWebView()
        val getSystemLanguge: (String) -> String = {
            "$defaultUrl?lang=$lang"
        }
    }

    /**
     * Always enabled, so it takes every back press. Inside the page history it steps back, except
     * on the main page. At the main page, or when there is no history, it shows ClosePopup instead
     * of leaving. Any exception finishes the activity.
     */
    private val backPressCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            try{
                if (binding.webview.canGoBack()){
                    if (binding.webview.url==null){
                        finish()
                        return
                    }
                    // Matched by substring, so any URL containing this path, including ones with
                    // query strings, counts as the main page.
                    if (binding.webview.url.toString().contains("mobile/main/main.rdi")){               // メインページ表示時はアラートを出す
                        SmartHologramSharedPrefrerence.putSharePrefrerenceStringData(applicationContext,"dialog_v","gohiddentag")
                        closePopup = ClosePopup(this@DistributionActivity)
                        closePopup?.show()
                    }
                    else{                                                                               // メインページ以外はアラートは出さない
                        binding.webview.goBack()
                    }
                }
                else{
                    // The same "dialog_v" value is stored before every ClosePopup this activity
                    // shows, including the one opened from goToHiddenTag.
                    SmartHologramSharedPrefrerence.putSharePrefrerenceStringData(applicationContext,"dialog_v","gohiddentag")
                    closePopup = ClosePopup(this@DistributionActivity)
                    closePopup?.show()
                }
            }
            catch (e : Exception){
                // Falling back to finish keeps the back key from doing nothing when the checks
                // above throw.
                finish()
                Log.e(TAG,"handleOnBackPressed: "+ e.stackTrace)
            }
        }
    }

    /**
     * Only asks below API 33. On 33 and above nothing is requested, and on older versions it asks
     * only while READ_EXTERNAL_STORAGE is not yet granted. The OK button in the result dialog
     * calls this again, which opens a loop until the user grants or cancels.
     */
    fun getPermissions(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                mediaPermissionsRequest.launch(minTiramisuPermissions)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val language = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(m_Context!!, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
        CommonDistribution().setSystemLanguge(language,m_Context!!)
    }

    private val tiramisuPermissions = arrayOf<String>()
    private val minTiramisuPermissions:Array<String> = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * Created in a field initializer, so it is registered before the activity reaches STARTED, as
     * registerForActivityResult requires.
     */
    private val mediaPermissionsRequest: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            permissions
                .filterNot { it.value }
                .apply {
                    // Collects the names of permissions the user refused; entries whose value is
                    // true were granted and are already filtered out.
                    val listpermissionsRejected =ArrayList<String>(size)
                    for (entry in this) {
                        listpermissionsRejected.add(entry.key)
                    }
                    // With everything granted, no dialog appears.
                    if(listpermissionsRejected.isEmpty()){
                        return@apply
                    }
                    // Permissions for which the system would show a rationale go under DENIED and
                    // get a retry button. The rest go under EXPLAINED and get a button to the
                    // app's settings page.
                    val permissionsReasoned = listpermissionsRejected.groupBy { requestedPermission ->
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this@DistributionActivity,requestedPermission)) DENIED else EXPLAINED
                    }
                    val alertBuilder = AlertDialog.Builder(
                        this@DistributionActivity,
                        android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                    alertBuilder.setMessage(getString(R.string.permission_allow2))
                    if(permissionsReasoned[DENIED]!=null){
                        alertBuilder.setPositiveButton(getString(R.string.ok) ) { dialog, which ->
                            getPermissions()
                        }.setNegativeButton(getString(R.string.cancel)
                        ) { dialog, which ->
                            finish()
                        }
                    }
                    // When both groups are present, these buttons replace the DENIED ones, because
                    // the builder keeps only the last button set for each position.
                    if(permissionsReasoned[EXPLAINED]!=null){
                        alertBuilder.setPositiveButton(getString(R.string.ok) ) { dialog, which ->
                            val intent = Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData( Uri.parse( "package:" + applicationContext.packageName ) )
                            // Needed because the settings screen is started from the application
                            // context, not from an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            applicationContext.startActivity(intent)
                        }.setNegativeButton(getString(R.string.cancel)
                        ) { dialog, which ->
                            finish()
                        }
                    }
                    // Not cancelable, so the user must choose OK or Cancel; Cancel finishes the
                    // activity.
                    alertBuilder.setCancelable(false).create().show()

                }
        }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        val language = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(
            m_Context!!,
            SmartHologramSharedPrefrerence.SETTING_LANGUAGE
        )
        CommonDistribution().setSystemLanguge(language,m_Context!!)
        binding.webview.apply {
            // JavaScript must be on for the "Mobile" bridge added below to be reachable.
            settings.javaScriptEnabled = true
            // Together with setSupportMultipleWindows(true), this lets window.open reach
            // onCreateWindow in WebViewChromeClientClass.
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.loadWithOverviewMode = true
            settings.setSupportMultipleWindows(true)
            settings.useWideViewPort = true
            settings.builtInZoomControls = true
            settings.setSupportZoom(false)
            settings.allowFileAccess = true
            settings.displayZoomControls = false
            settings.domStorageEnabled = true
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.setEnableSmoothTransition(true)
            // Sent only with the first load of defaultUrl; later navigations through
            // shouldOverrideUrlLoading use plain loadUrl.
            val extraHeaders = HashMap<String, String>()
            extraHeaders["Referer"] = defaultUrl
            val os_version = Build.VERSION.RELEASE
            if ("4.4.3" == os_version || "4.4.4" == os_version) {
                extraHeaders["Referer "] = defaultUrl
            }
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            this.isVerticalScrollBarEnabled=false
            this.isHorizontalScrollBarEnabled=false
            this.setVerticalScrollbarOverlay(false)
            this.setHorizontalScrollbarOverlay(false)
            this.setInitialScale(100)
            // Set before loadUrl so the first page load already runs through the custom clients.
            webViewClient = WebViewClientClass()
            webChromeClient = WebViewChromeClientClass(this@DistributionActivity)
            // Exposes JavaScriptPasser to page scripts as window.Mobile; only its methods
            // annotated with @JavascriptInterface can be called from JavaScript.
            addJavascriptInterface(JavaScriptPasser(this@DistributionActivity,binding),"Mobile")
            loadUrl(defaultUrl, extraHeaders)
        }
    }

    /**
     * Bridge methods are called on a WebView background thread, so each one that touches views or
     * dialogs hands work to the UI thread first.
     */
    inner class JavaScriptPasser(var context: Context, var binding: ActivityDistributionBinding) {

        /**
         * Two-argument form called by pages that send no member id; goScanView then uses "".
         */
        @JavascriptInterface
        fun outDistribution(pageCnt:String?, member_no:String?) {
            runOnUiThread { goScanView(pageCnt,member_no) }
        }

        /**
         * A null member_id from the page becomes "", so the scanner extras always carry a string.
         */
        @JavascriptInterface
        fun outDistribution(pageCnt:String?, member_no:String?, member_id:String?) {
            runOnUiThread { goScanView(pageCnt,member_no,member_id?: "") }
        }

        /**
         * Shows a selection dialog. Choosing the text equal to select_text0 starts a ZXing scan
         * with NewBarcodeScannerActivity as the capture screen, and the text equal to select_text1
         * opens QRCustomScannerActivity. Both get the same three extras, and any other selection
         * does nothing.
         */
        fun goScanView(pageCnt: String?,member_no: String?,member_id:String = ""){
            val tag1 = getString(R.string.select_text0)
            val tag2 =  getString(R.string.select_text1)
            val distributionAlert = DialogGoDistribution(this@DistributionActivity,object : DialogGoDistribution.GoDistributionOnSelection {
                override fun onSelection(barcodeHtQr: String) {
                    // Compared against the localized string resource, so the dialog must report
                    // exactly the same text it was shown.
                    if (barcodeHtQr == tag1){
                        integrator = IntentIntegrator(this@DistributionActivity)
                        integrator?.apply {
                            setCaptureActivity(NewBarcodeScannerActivity::class.java)
                            setBeepEnabled(true)
                            addExtra("pageCnt", pageCnt)
                            addExtra("member_no", member_no)
                            addExtra("member_id",member_id)
                            moreExtras
                            initiateScan()
                        }
                    }
                    else if (barcodeHtQr == tag2){
                        // Started with startActivity, so no result comes back to this activity.
                        startActivity(Intent(this@DistributionActivity,QRCustomScannerActivity::class.java)
                            .putExtra("pageCnt",pageCnt)
                            .putExtra("member_no",member_no)
                            .putExtra("member_id",member_id)
                        )
                    }
                }

            })
            // Tapping outside the dialog cancels it without starting a scanner.
            distributionAlert.onCanceledOnTouchOutside(true)
            val ok:String = getString(R.string.ok)
            distributionAlert.setOkBtnText(ok)
            distributionAlert.show()
        }

        @JavascriptInterface
        fun csvDownload(delivery_name : String?) {
        }

        /**
         * Saved before posting to the UI thread, so the value is written even before the popup
         * appears.
         */
        @JavascriptInterface
        fun goToHiddenTag() {
            SmartHologramSharedPrefrerence.putSharePrefrerenceStringData(context,"dialog_v","gohiddentag")
            runOnUiThread {
                closePopup = ClosePopup(this@DistributionActivity)
                closePopup?.show()
            }
        }

        /**
         * post puts the back-or-finish decision on the UI thread. Example: with no history, the
         * page's call ends the activity.
         */
        @JavascriptInterface
        fun pageBack() {
            binding.webview.post {
                if (binding.webview.canGoBack()){
                    binding.webview.goBack()
                }
                else{
                    finish()
                }
            }
        }
    }

    /**
     * Kept in a field so the integrator outlives the dialog callback that creates it.
     */
    private var integrator: IntentIntegrator? = null
    /**
     * Only onActivityResult reads this; it is cleared after each delivery so a callback is
     * answered once.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Holds the pending file chooser callback between onShowFileChooser and onActivityResult.
     */
    private var filePathCallbackLolliPop: ValueCallback<Array<Uri>>? = null
    var closePopup: ClosePopup? = null
    private var alertDialog: AlertDialog? = null
    private var savePath: String = Environment.getExternalStorageDirectory().toString() + File.separator + "temp/"
    private var mActivity: Activity? = null

    inner class WebViewClientClass() : WebViewClient() {
        /**
         * Returning true in every case stops the WebView's default handling. Same-host URLs are
         * loaded into this WebView, and everything else goes to an external app.
         */
        @Override
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.d("check URL", url)
            // Example: a link with the same host as defaultUrl but any path stays in the WebView;
            // a "tel:" or "mailto:" link has no host and goes to ACTION_VIEW.
            if (isAppHost(url)) {
                view.loadUrl(url)
            } else {
                // When no app can handle the URL, the error is only logged and the page stays
                // where it is.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    Log.e(TAG, "shouldOverrideUrlLoading: " + e.message)
                }
            }
            return true
        }

        /**
         * Host comparison ignores case. A missing host on either side counts as a different host.
         */
        private fun isAppHost(url: String): Boolean {
            val host = Uri.parse(url).host ?: return false
            val appHost = Uri.parse(defaultUrl).host ?: return false
            return host.equals(appHost, ignoreCase = true)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * flush writes the current cookies to persistent storage, so a login session survives the
         * process being killed.
         */
        @Override
        override fun onPageFinished(view: WebView, url: String) {
            CookieManager.getInstance().flush()
        }

        /**
         * Only main-frame failures with a listed code are handled. The page is replaced with a
         * blank page and a single modal dialog is shown; its OK button steps back in history.
         */
        @Override
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            try{
                // Failures of subresources such as images or scripts are ignored, so a broken
                // asset does not blank the whole page.
                if (request?.isForMainFrame != true) return
                val errorCode = error?.errorCode
                // && binds tighter than ||, so each line is a complete test on its own. Any listed
                // code on the main frame shows the error dialog.
                if (errorCode != null && errorCode == WebViewClient.ERROR_AUTHENTICATION ||	//ERROR_AUTHENTICATION:認証エラー
                    errorCode != null && errorCode == WebViewClient.ERROR_BAD_URL ||				//ERROR_BAD_URL:不正なURL
                    errorCode != null && errorCode == WebViewClient.ERROR_CONNECT ||        		//ERROR_CONNECT:サーバへの接続に失敗したため読み込めない
                    errorCode != null && errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE ||	//ERROR_FAILED_SSL_HANDSHAKE:SSLハンドシェイクに失敗した
                    errorCode != null && errorCode == WebViewClient.ERROR_FILE ||					//ERROR_FILE:ファイルエラー
                    errorCode != null && errorCode == WebViewClient.ERROR_FILE_NOT_FOUND ||		//ERROR_FILE_NOT_FOUND:ファイルが見つからない
                    errorCode != null && errorCode == WebViewClient.ERROR_HOST_LOOKUP ||        	//ERROR_HOST_LOOKUP:サーバ又はプロキシホストのIPアドレスが見つけらない
                    errorCode != null && errorCode == WebViewClient.ERROR_IO ||					//ERROR_IO:送受信エラー
                    errorCode != null && errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION ||	//ERROR_PROXY_AUTHENTICATION:プロキシサーバ認証エラー
                    errorCode != null && errorCode == WebViewClient.ERROR_REDIRECT_LOOP ||			//ERROR_REDIRECT_LOOP:リダイレクトが多すぎる
                    errorCode != null && errorCode == WebViewClient.ERROR_TIMEOUT ||				//ERROR_TIMEOUT:接続のタイムアウト
                    errorCode != null && errorCode == WebViewClient.ERROR_TOO_MANY_REQUESTS ||		//ERROR_TOO_MANY_REQUESTS:リクエストが多すぎる
                    errorCode != null && errorCode == WebViewClient.ERROR_UNKNOWN ||				//翻訳すると「不明なエラー」となります。
                    errorCode != null && errorCode == WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME ||//ERROR_UNSUPPORTED_AUTH_SCHEME:サポート外の認証方式
                    errorCode != null && errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME 		//ERROR_UNSUPPORTED_SCHEME:未サポートのURL
                    ) {
                    // Clears WebView's built-in error page before the dialog appears.
                    binding.webview.loadUrl("about:blank")
                    // A previous error dialog is cancelled first, so repeated failures never stack
                    // dialogs.
                    if (alertDialog != null && alertDialog?.isShowing == true) {
                        alertDialog?.cancel()
                    }
                    val builder = AlertDialog.Builder(this@DistributionActivity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                    builder.setMessage(getString(R.string.network_error_3))
                        ?.setPositiveButton(getString(R.string.ok)) { dialog, which ->
                            binding.webview.goBack()
                        }
                        ?.setCancelable(false)
                    // Kept in alertDialog so the next error can find and cancel it.
                    alertDialog = builder.create()
                    alertDialog?.show()
                }
            }
            catch (e : Exception){
                Log.e(TAG,"onReceivedError: "+ e.stackTrace)
            }
        }
    }

    inner class WebViewChromeClientClass(var context: Context) : WebChromeClient() {

        /**
         * Serves window.open by creating a second WebView inside a Dialog and handing it back
         * through the WebViewTransport.
         */
        @SuppressLint("SetJavaScriptEnabled")
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // Without the message there is no transport to hand over, so false refuses the new
            // window.
            if (resultMsg == null) return false
            val language = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(context, SmartHologramSharedPrefrerence.SETTING_LANGUAGE)
            val lang = CommonDistribution().setSystemLanguge(language,context)

            // The popup WebView gets JavaScript but not the main view's clients or the "Mobile"
            // bridge.
            val webView = WebView(context)
            webView.apply {
                settings.javaScriptEnabled = true
            }
            val dialog = Dialog(context)
            dialog.setContentView(webView)
            dialog.show()
            // When the popup page calls window.close, the dialog holding it is dismissed.
            webView.webChromeClient = object : WebChromeClient() {
                @Override
                override fun onCloseWindow(window: WebView?) {
                    dialog.dismiss()
                }
            }

            (resultMsg.obj as WebView.WebViewTransport).webView = webView
            // sendToTarget hands the new WebView back to the opener; returning true tells WebView
            // that a window was created.
            resultMsg.sendToTarget()
            return true
        }

        /**
         * Only one chooser can be pending. Any earlier callback is answered with null before being
         * replaced, so the earlier page request does not stay open.
         */
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                       fileChooserParams: FileChooserParams?): Boolean {
            if (filePathCallbackLolliPop != null) {
                filePathCallbackLolliPop!!.onReceiveValue(null)
                filePathCallbackLolliPop = null
            }
            filePathCallbackLolliPop = filePathCallback
            // Limited to openable text content; ACTION_GET_CONTENT returns a content Uri rather
            // than a file path.
            val i = Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type ="text/*"
            }
            val intent = Intent.createChooser(i, "FileChooser")
            // The result arrives in onActivityResult under FILECHOOSER_LOLLIPOP_REQ_CODE.
            startActivityForResult(intent, FILECHOOSER_LOLLIPOP_REQ_CODE)
            return true
        }
    }

    /**
     * Routes each request code to its stored callback, answers it once and clears it so a late or
     * duplicate result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FINAL_RESULT_CODE) {
            if (null == mUploadMessage) return
            // A cancelled pick or a missing Intent yields null, which tells the page nothing was
            // chosen.
            val result = if (data == null || resultCode != RESULT_OK) null else data.data
            mUploadMessage?.onReceiveValue(result)
            mUploadMessage = null
        } else if (requestCode == FILECHOOSER_LOLLIPOP_REQ_CODE) {
            // parseResult returns null when the user cancelled, and the callback still receives
            // that value so the page's chooser is released.
            if (filePathCallbackLolliPop != null) {
                filePathCallbackLolliPop!!.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                filePathCallbackLolliPop = null
            }
        }
    }

}
