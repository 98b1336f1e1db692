/*
 * Hosts a chat page in a WebView. onCreate takes one of three launch paths: a direct http(s) URL,
 * a chat item stored in shared preferences, or a serialized room DTO in the intent. The two
 * chat-room paths check login and that the current user is the room's recipient or sender, then
 * build a query-string URL and load it. Once the page finishes loading, a helper seeds its
 * localStorage and the page's connect() function is called. Network callbacks, onResume and
 * onDestroy call connect() or disconnect() only when the page defines them. File inputs on the
 * page are answered through a camera-and-gallery chooser.
 */
package com.milenex.chatdetail

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.milenex.chatdetail.helper.WebViewHelper
import com.milenex.chatdetail.manager.ChatRoomDto
import com.milenex.chatdetail.manager.NetworkMonitor
import com.milenex.data.FullUserInfoEntity
import com.milenex.data.PersonalChatListItem
import com.milenex.data.TradeChatListItem
import com.milenex.data.TradeChatRoomDto
import com.milenex.data.UserInfo
import com.milenex.designsystem.KeyboardVisibilityUtils
import com.milenex.designsystem.R.string
import com.milenex.hiddentag.admob.AdmobUnit
import com.milenex.network.ConfigURL
import com.milenex.sharedpreference.HTSharedPreference
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.net.URLEncoder
import java.util.Locale
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * With Hilt, this annotation makes the processor generate Hilt_ChatDetailActivity, which this
 * class extends directly.
 */
@AndroidEntryPoint
class ChatDetailActivity : Hilt_ChatDetailActivity() {

    /**
     * Assigned in onCreate before anything else uses it; every JavaScript call in this class goes
     * through this view.
     */
    private lateinit var webView: WebView
    /**
     * Container for the banner ad. The keyboard callbacks hide it while the soft keyboard is open
     * and show it again when the keyboard closes.
     */
    private lateinit var mAdView: FrameLayout
    private lateinit var networkMonitor: NetworkMonitor
    private lateinit var mainBackButton: View
    lateinit var keyboardVisibilityUtils: KeyboardVisibilityUtils

    /**
     * Both DTO fields are filled only by createUrlAndChattingUserNumbersFromIntent. Whichever one
     * was present in the intent is used there to build the room URL.
     */
    private var tradeChatRoomDto: TradeChatRoomDto? = null
    private var chatRoomDto: ChatRoomDto? = null

    // Set on the chat-room paths; the user info goes into the chat page's localStorage once that page has loaded.
    private var localStorageHelper: WebViewHelper? = null

    /**
     * Pending answer for the page's file input. WebView expects onReceiveValue to be called once
     * per request, so a previous pending callback is answered with null before it is replaced, and
     * the field is cleared after each result.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Camera output target, used when the capture result has no URI of its own. It is reset to
     * null in gallery-only mode so an old photo is never returned.
     */
    private var currentPhotoUri: Uri? = null

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. A
     * multi-select pick arrives in clipData (three photos give an array of three), a single pick
     * arrives in data.data, and a camera capture falls back to currentPhotoUri. A cancel passes
     * null, which tells the page that nothing was chosen.
     */
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // A camera app writing to EXTRA_OUTPUT may return no data intent at all; that case
            // goes to the run block below.
            result.data?.let { data ->
                if (data.clipData != null) {
                    val clipData = data.clipData!!
                    val uris = Array(clipData.itemCount) { clipData.getItemAt(it).uri }
                    fileChooserCallback?.onReceiveValue(uris)
                } else {
                    // If neither a picked URI nor a photo URI exists, the callback receives null.
                    fileChooserCallback?.onReceiveValue(data.data?.let { arrayOf(it) } ?: currentPhotoUri?.let { arrayOf(it) })
                }
            } ?: run {
                currentPhotoUri?.let { fileChooserCallback?.onReceiveValue(arrayOf(it)) }
            }
        } else {
            fileChooserCallback?.onReceiveValue(null)
        }
        // Cleared so a later onShowFileChooser cannot answer this finished request again.
        fileChooserCallback = null
    }

    // Without the CAMERA permission only the gallery is offered (a camera intent would throw).
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> showFileChooser(withCamera = granted) }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // setResult must come before super.onBackPressed(), which finishes the activity; the
        // caller always sees RESULT_OK with an empty intent.
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_chat_detail)

        Log.d("ChatDetailActivity(onCreate)", "onCreate()")

        webView = findViewById(R.id.webview)
        mAdView = findViewById(R.id.ScanActivityadView)
        mainBackButton = findViewById(R.id.main_back)

        // 백버튼 클릭 시 동작
        mainBackButton.setOnClickListener {
            onBackPressed()
        }

        setNetworkMonitor()
        // Runs after setContentView, so the new locale applies to strings looked up afterwards
        // through resources, such as the toast messages below.
        applyLocale()
        initAdmob()

        // 키보드 가시성 유틸 초기화
        keyboardVisibilityUtils = KeyboardVisibilityUtils(
            window = window,
            onShowKeyboard = { keyboardHeight -> mAdView.visibility = View.GONE },
            onHideKeyboard = { mAdView.visibility = View.VISIBLE }
        )

        // 전달받은 URL, 또는 ChatRoom 및 TradeChatRoom DTO 처리
        val providedUrl = intent.getStringExtra("loadUrl").orEmpty()

        // First launch path: a loadUrl extra. Only http and https are accepted. No
        // localStorageHelper is set here, so onPageFinished neither seeds storage nor connects.
        if (providedUrl.isNotEmpty()) {
            if (!isWebUrl(providedUrl)) {
                Toast.makeText(
                    this,
                    resources.getString(string.error_wrong_url_chat),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
                return
            }
            // setupWebView must run before loadUrl so JavaScript, the clients and the Bridge are
            // in place for the first page.
            setupWebView()
            webView.loadUrl(providedUrl)
        } else if (intent.hasExtra("chatGubun")) {
            val (chatRoomUrl: String, recipientNo: String, senderNo: String) = createUrlAndChattingUserNumbers()
            // When the stored login_flag is false, the user gets the require-login toast and the
            // activity closes.
            if (HTSharedPreference.getSharedPreference(this@ChatDetailActivity, "login_flag", false)) {
                val userMasterNo = UserInfo.getUserMasterNo()
                // The logged-in user must be one side of the room. With recipientNo "12" and
                // senderNo "34", a master number of "12" passes and "56" is rejected.
                if (userMasterNo != recipientNo && userMasterNo != senderNo) {
                    Toast.makeText(
                        this,
                        resources.getString(string.error_check_permission_chat),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                    return
                }

                val webViewHelper = WebViewHelper(this@ChatDetailActivity)
                // Keeping the helper signals onPageFinished to write the user info into
                // localStorage and then call connect().
                localStorageHelper = webViewHelper

                // The URL is empty only when neither stored chat item exists.
                if (chatRoomUrl.isEmpty()) {
                    Toast.makeText(
                        this,
                        resources.getString(string.error_wrong_url_chat),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                    return
                }

                setupWebView()
                webView.loadUrl(chatRoomUrl)

            } else {
                Toast.makeText(
                    this,
                    resources.getString(string.error_require_login_chat),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }

        } else if (intent.hasExtra("chat_gubun")) {
            val (chatRoomUrl: String, recipientNo: String, senderNo: String) = createUrlAndChattingUserNumbersFromIntent(
                intent
            )
            val userInfoJson = HTSharedPreference.getUserInfo(this@ChatDetailActivity)
            if (userInfoJson != null) {
                val userInfo = Json.decodeFromString<FullUserInfoEntity>(userInfoJson)

                if (userInfo.appUserInfo != null) {
                    // Built as a string so it compares with the DTO numbers converted by toString;
                    // for example, no 42 becomes "42".
                    val userNo = "${userInfo.appUserInfo?.no}"
                    if (userNo != recipientNo && userNo != senderNo) {
                        Toast.makeText(
                            this,
                            getString(string.error_check_permission_chat),
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                        return
                    }
                    val webViewHelper = WebViewHelper(this@ChatDetailActivity)
                    localStorageHelper = webViewHelper

                    if (chatRoomUrl.isEmpty()) {
                        Toast.makeText(
                            this,
                            resources.getString(string.error_wrong_url_chat),
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                        return
                    }

                    setupWebView()
                    webView.loadUrl(chatRoomUrl)
                    // Returning here skips the require-login toast below, which is reached when no
                    // user info is stored or appUserInfo is null.
                    return
                }
            }

            Toast.makeText(
                this,
                getString(string.error_require_login_chat),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    /**
     * Returns (url, recipientNo, senderNo). Every value is an empty string when neither preference
     * holds an item, and a null number also becomes "". An empty string is how onStop marks an
     * item as consumed.
     */
    private fun createUrlAndChattingUserNumbers(): Triple<String, String, String> {
        var url = ""
        var recipientNo = ""
        var senderNo = ""
        if (HTSharedPreference.getSharedPreference(this@ChatDetailActivity, "CHAT_DATA_TRADE", "") != "") {
            val chatData = HTSharedPreference.getSharedPreference(this@ChatDetailActivity, "CHAT_DATA_TRADE", "")
            val chatListItem = Json.decodeFromString<TradeChatListItem>(chatData)
            recipientNo = chatListItem.recipientNo?.toString() ?: ""
            senderNo = chatListItem.senderNo?.toString() ?: ""
            url = createTradeChatUrlFromTradeChatListItem(chatListItem)
        } else if (HTSharedPreference.getSharedPreference(this@ChatDetailActivity, "CHAT_DATA_PERSONAL", "") != "") {
            val chatData = HTSharedPreference.getSharedPreference(this@ChatDetailActivity, "CHAT_DATA_PERSONAL", "")
            val chatListItem = Json.decodeFromString<PersonalChatListItem>(chatData)
            recipientNo = chatListItem.recipientNo?.toString() ?: ""
            senderNo = chatListItem.senderNo?.toString() ?: ""
            url = createChatRoomUrlFromChatRoomListItem(chatListItem)
        }
        return Triple(url, recipientNo, senderNo)
    }

    /**
     * Uses the stored setting_language code, or the device's current default language when none is
     * stored.
     */
    private fun applyLocale() {
        val currentLanguageCode = HTSharedPreference.getSharedPreference(
            this,
            "setting_language",
            Locale.getDefault().language
        )

        Log.d("ChatDetailActivity", "현재 설정된 언어: $currentLanguageCode")

        // 즉시 현재 액티비티의 로케일 적용
        updateLocale(this, currentLanguageCode)
    }

    /**
     * Locale.setDefault changes the default for the whole process, not just this screen.
     * updateConfiguration changes this context's resources so later getString calls resolve in the
     * new language, for example "ko".
     */
    private fun updateLocale(context: Context, newLocale: String) {
        val locale = Locale(newLocale)
        Locale.setDefault(locale)

        val config = context.resources.configuration
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    /**
     * Builds the banner in code and replaces whatever the container held before, using the
     * chat-detail unit ID.
     */
    private fun initAdmob() {
        val adRequest = AdRequest.Builder().build()

        // Main Ads
        val adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)
        val adTestUnitID: String = getString(AdmobUnit.BANNER_TEST.adId)
        val adChatUnitID: String = getString(AdmobUnit.BANNER_CHAT_DETAIL.adId)
        adView.setAdUnitId(adChatUnitID)

        mAdView.removeAllViews()
        mAdView.addView(adView)
        adView.loadAd(adRequest)
    }

    /**
     * Both SDK branches follow the same steps. TradeDto takes priority over ChatRoomDto, and a
     * missing or wrongly typed extra gives the empty triple, which onCreate then rejects.
     */
    private fun createUrlAndChattingUserNumbersFromIntent(intent: Intent): Triple<String, String, String> {
        val chatRoomUrl: String
        val recipientNo: String
        val senderNo: String

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (intent.hasExtra("TradeDto")) {
                // The as? cast yields null for a value of another type; the result is also kept in
                // the field.
                val tradeDto = intent.getSerializableExtra("TradeDto") as? TradeChatRoomDto
                tradeChatRoomDto = tradeDto

                // TradeChatRoomDto 가 null 이면 빈칸 전달, 그 외는 사용
                if (tradeChatRoomDto == null) {
                    recipientNo = ""
                    senderNo = ""
                    chatRoomUrl = ""
                } else {
                    recipientNo = tradeChatRoomDto?.recipient_no?.toString() ?: ""
                    senderNo = tradeChatRoomDto?.sender_no?.toString() ?: ""
                    // The field was checked just above. !! is still required because Kotlin cannot
                    // smart-cast a mutable property.
                    chatRoomUrl = createTradeChatUrl(tradeChatRoomDto!!)
                }

            } else if (intent.hasExtra("ChatRoomDto")) {
                val chatRoom = intent.getSerializableExtra("ChatRoomDto") as? ChatRoomDto
                chatRoomDto = chatRoom

                // chatRoomDto 가 null 이면 빈칸 전달, 그 외는 사용
                if (chatRoomDto == null) {
                    recipientNo = ""
                    senderNo = ""
                    chatRoomUrl = ""
                } else {
                    recipientNo = chatRoomDto?.recipient_no?.toString() ?: ""
                    senderNo = chatRoomDto?.sender_no?.toString() ?: ""
                    chatRoomUrl = createChatRoomUrl(chatRoomDto!!)
                }
            } else {
                // TradeChatRoomDto나 ChatRoomDto 둘다 null 이면 빈칸 전달
                recipientNo = ""
                senderNo = ""
                chatRoomUrl = ""
            }
        } else {
            if (intent.hasExtra("TradeDto")) {
                val tradeDto = intent.getSerializableExtra("TradeDto") as? TradeChatRoomDto
                tradeChatRoomDto = tradeDto

                // TradeChatRoomDto 가 null 이면 빈칸 전달, 그 외는 사용
                if (tradeChatRoomDto == null) {
                    recipientNo = ""
                    senderNo = ""
                    chatRoomUrl = ""
                } else {
                    recipientNo = tradeChatRoomDto?.recipient_no?.toString() ?: ""
                    senderNo = tradeChatRoomDto?.sender_no?.toString() ?: ""
                    chatRoomUrl = createTradeChatUrl(tradeChatRoomDto!!)
                }

            } else if (intent.hasExtra("ChatRoomDto")) {
                val chatRoom = intent.getSerializableExtra("ChatRoomDto") as? ChatRoomDto
                chatRoomDto = chatRoom

                // chatRoomDto 가 null 이면 빈칸 전달, 그 외는 사용
                if (chatRoomDto == null) {
                    recipientNo = ""
                    senderNo = ""
                    chatRoomUrl = ""
                } else {
                    recipientNo = chatRoomDto?.recipient_no?.toString() ?: ""
                    senderNo = chatRoomDto?.sender_no?.toString() ?: ""
                    chatRoomUrl = createChatRoomUrl(chatRoomDto!!)
                }
            } else {
                // TradeChatRoomDto나 ChatRoomDto 둘다 null 이면 빈칸 전달
                recipientNo = ""
                senderNo = ""
                chatRoomUrl = ""
            }
        }

        return Triple(chatRoomUrl, recipientNo, senderNo)
    }

// 네트워크 연결 변화 감지, 콜백 메서드 등록

    private fun setNetworkMonitor() {
        // Each handler switches to the UI thread itself through runOnUiThread, because WebView
        // calls must run on that thread.
        networkMonitor = NetworkMonitor(this)
        networkMonitor.registerCallback(
            onAvailable = { networkOnAvailable() },
            onLost = { networkOnLost() },
            onCapabilitiesChanged = { capabilities ->
                handleNetworkCapabilitiesChanged(capabilities)
            }
        )
    }

    /**
     * The isFinishing and isDestroyed guard keeps toasts and script calls off a closing screen.
     * The capability handler passes false, so only a real onAvailable shows the start toast.
     */
    private fun networkOnAvailable(showStartToast: Boolean = true) {
        if (!isFinishing && !isDestroyed) {
            runOnUiThread {
                if (showStartToast) {
                    try {
                        Toast.makeText(this, resources.getString(string.chat_text_start), Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        Log.e("ChatDetailActivity", "Toast 에러: ${e.message}")
                    }
                }
                try {
                    connectWebSocket()
                } catch (e: Exception) {
                    Log.e("ChatDetailActivity", "WebSocket 연결 에러: ${e.message}")
                    // Only exceptions thrown synchronously reach this catch; the connect script
                    // itself runs asynchronously.
                    disconnectWebSocket()
                }
            }
        }
    }

    private fun networkOnLost() {
        if (!isFinishing && !isDestroyed) {
            runOnUiThread {
                try {
                    Toast.makeText(this, "인터넷 연결이 원활하지 않습니다.", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Log.e("ChatDetailActivity", "Toast 에러: ${e.message}")
                }
                try {
                    disconnectWebSocket()
                } catch (e: Exception) {
                    Log.e("ChatDetailActivity", "WebSocket 해제 에러: ${e.message}")
                }
            }
        }
    }

    /**
     * A network with both Wi-Fi and cellular transports counts as Wi-Fi. Every such capability
     * change calls connect() again, and so does onAvailable, so the page's connect() may run
     * several times in a row.
     */
    private fun handleNetworkCapabilitiesChanged(networkCapabilities: NetworkCapabilities) {
        when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                Log.d("ChatDetailActivity", "Wi-Fi 연결됨")
                networkOnAvailable(false)
            }
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                Log.d("ChatDetailActivity", "모바일 데이터 연결됨")
                networkOnAvailable(false)
            }
            else -> {
                Log.d("ChatDetailActivity", "네트워크 속성 변화 감지")
            }
        }
    }


    // Trade Url 생성 (First)
    private fun createTradeChatUrlFromTradeChatListItem(tradeChatRoomDto: TradeChatListItem): String {

        // Opens the trade chat page. Every value is form-encoded, price is converted with toInt()
        // and becomes 0 when null, and tradeFlag becomes 0 when null.
        return "${ConfigURL.HIDDENTAGX_FRONT_URL}/chatting/chatting.html?" +
                "no=${tradeChatRoomDto.tradeNo.encodeForUrl()}&" +
                "recipientNo=${tradeChatRoomDto.recipientNo.encodeForUrl()}&" +
                "senderNo=${tradeChatRoomDto.senderNo.encodeForUrl()}&" +
                "productName=${tradeChatRoomDto.productName.encodeForUrl()}&" +
                "price=${(tradeChatRoomDto.price?.toInt() ?: 0).encodeForUrl()}&" +
                "imgPath=${tradeChatRoomDto.imgPath.encodeForUrl()}&" +
                "nickName=${tradeChatRoomDto.nickname.encodeForUrl()}&" +
                "selNickName=${tradeChatRoomDto.selNickName.encodeForUrl()}&" +
                "tradeFlag=${(tradeChatRoomDto.tradeFlag ?: 0L).encodeForUrl()}"
    }
    // Trade Url 생성 (Second)
    private fun createTradeChatUrl(tradeChatRoomDto: TradeChatRoomDto): String {
        // Produces the same query keys as the list-item version, from the DTO's snake_case fields,
        // so the page receives identical parameters whichever source launched it.
        return "${ConfigURL.HIDDENTAGX_FRONT_URL}/chatting/chatting.html?" +
                "no=${tradeChatRoomDto.trade_no.encodeForUrl()}&" +
                "recipientNo=${tradeChatRoomDto.recipient_no.encodeForUrl()}&" +
                "senderNo=${tradeChatRoomDto.sender_no.encodeForUrl()}&" +
                "productName=${tradeChatRoomDto.product_name.encodeForUrl()}&" +
                "price=${(tradeChatRoomDto.price?.toInt() ?: 0).encodeForUrl()}&" +
                "imgPath=${tradeChatRoomDto.img_path.encodeForUrl()}&" +
                "nickName=${tradeChatRoomDto.nickname.encodeForUrl()}&" +
                "selNickName=${tradeChatRoomDto.sel_nick_name.encodeForUrl()}&" +
                "tradeFlag=${(tradeChatRoomDto.flag ?: 0L).encodeForUrl()}"
    }

// 일반채팅 url만 생성 하는 메서드

    private fun createChatRoomUrlFromChatRoomListItem(chatRoomDto: PersonalChatListItem): String {

        // Personal chats use the messenger page and pass only the two user numbers and the
        // nickname.
        return "${ConfigURL.HIDDENTAGX_FRONT_URL}/messenger/chatting.html?" +
                "recipientNo=${chatRoomDto.recipientNo.encodeForUrl()}&" +
                "senderNo=${chatRoomDto.senderNo.encodeForUrl()}&" +
                "nickName=${chatRoomDto.nickname.encodeForUrl()}"
    }

    private fun createChatRoomUrl(chatRoomDto: ChatRoomDto): String {

        return "${ConfigURL.HIDDENTAGX_FRONT_URL}/messenger/chatting.html?" +
                "recipientNo=${chatRoomDto.recipient_no.encodeForUrl()}&" +
                "senderNo=${chatRoomDto.sender_no.encodeForUrl()}&" +
                "nickName=${chatRoomDto.nickname.encodeForUrl()}"
    }

    // URL 각 변수 encode 메서드

    private fun Any?.encodeForUrl(): String {
        // Uses form encoding, so "Kim & Lee" becomes "Kim+%26+Lee"; a space becomes + rather than
        // %20.
        return URLEncoder.encode(this?.toString(), "UTF-8")
    }

    private fun isWebUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase(Locale.ROOT)
        return scheme == "https" || scheme == "http"
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {

        val webSettings: WebSettings = webView.settings
        // JavaScript is needed for the connect/disconnect calls and the Bridge, and DOM storage is
        // needed for the localStorage seeding.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // A fixed 100 ignores the system font-size setting inside the page.
        webSettings.textZoom = 100

        webView.webViewClient = object : WebViewClient() {
            // Runs after every page load, including in-page navigations, so each load reseeds
            // storage and calls connect() again. It does nothing on the direct-URL path.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // localStorage belongs to the loaded page's origin: seed it now, then connect with it
                if (view != null && localStorageHelper != null) {
                    localStorageHelper?.setLocalStorageInWebView(view)
                    connectWebSocket()
                }
            }

        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Answers any earlier request with null before storing the new callback.
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = filePathCallback
                // The chooser opens immediately when the camera is allowed; otherwise the
                // permission result reopens it with or without the camera.
                if (ContextCompat.checkSelfPermission(this@ChatDetailActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    showFileChooser()
                } else {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
                // Returning true tells WebView the app has taken the request and will answer it
                // through the stored callback.
                return true
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Leaves alerts to WebView's default handling.
                return super.onJsAlert(view, url, message, result)
            }
        }

        // JavaScript Bridge 설정
        webView.addJavascriptInterface(WebViewJSInterface(this), "Bridge")
    }

    /**
     * Its annotated methods are callable from the page's JavaScript as Bridge.showToast(...) and
     * Bridge.handleFile(...).
     */
    class WebViewJSInterface(private val context: Context) {
        @JavascriptInterface
        fun showToast(message: String) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        @JavascriptInterface
        fun handleFile(uri: String) {
            // Only shows the URI in a toast; nothing is uploaded here.
            Toast.makeText(context, "파일 업로드: $uri", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The gallery intent allows multiple selection, which produces the clipData branch of the
     * result handler.
     */
    private fun showFileChooser(withCamera: Boolean = true) {
        val pickIntent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        if (!withCamera) {
            currentPhotoUri = null
            fileChooserLauncher.launch(Intent.createChooser(pickIntent, "사진 선택"))
            return
        }

        // The capture intent is the chooser's main target, and the pick intent is added through
        // EXTRA_INITIAL_INTENTS so both sources appear in one list.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        val photoFile: File? = createImageFile()
        if (photoFile != null) {
            // The camera app writes to this content URI. The authority must match a FileProvider
            // declared for the app, otherwise getUriForFile throws.
            currentPhotoUri =
                FileProvider.getUriForFile(this, "com.milenex.hiddentagcop.fileprovider", photoFile)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri)
        }

        val chooserIntent = Intent.createChooser(takePictureIntent, "사진 선택 또는 촬영")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(pickIntent))

        fileChooserLauncher.launch(chooserIntent)
    }

    private fun createImageFile(): File? {
        // createTempFile appends random characters to the JPEG_<millis>_ prefix and adds .jpg, so
        // two calls in the same millisecond still get distinct names.
        val timeStamp = System.currentTimeMillis()
        val imageFileName = "JPEG_${timeStamp}_"
        // When this returns null, createTempFile falls back to the system temp directory.
        val storageDir: File? = getExternalFilesDir(null)
        val imageFile = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )
        // showFileChooser replaces this file URI with the FileProvider URI right after this method
        // returns.
        currentPhotoUri = Uri.fromFile(imageFile)
        return imageFile
    }

    override fun onResume() {
        super.onResume()

        // Also runs on first launch before any page has loaded; connect() is called only once the
        // page defines it.
        connectWebSocket()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops network callbacks from reaching a destroyed activity.
        networkMonitor.unregisterCallback()
        disconnectWebSocket()
    }

    override fun onStop() {
        super.onStop()
        // 데이터 받고 초기화
        if (isFinishing) {
            HTSharedPreference.putSharedPreference(this@ChatDetailActivity, "CHAT_DATA_TRADE", "")
            HTSharedPreference.putSharedPreference(this@ChatDetailActivity, "CHAT_DATA_PERSONAL", "")
        }
    }

    // 웹소켓 제어

    private fun connectWebSocket() {
        // Runs in two asynchronous steps: a typeof check, then the call itself inside the check's
        // callback.
        checkIfFunctionExists("connect") { exists ->
            if (exists) {
                executeJavaScriptFunction("connect()")
            } else {
                Log.e("WebView", "connect 함수가 존재하지 않습니다.")
            }
        }
    }

    private fun disconnectWebSocket() {
        checkIfFunctionExists("disconnect") { exists ->
            if (exists) {
                executeJavaScriptFunction("disconnect()")
            } else {
                Log.e("WebView", "disconnect 함수가 존재하지 않습니다.")
            }
        }
    }

    private fun checkIfFunctionExists(functionName: String, completion: (Boolean) -> Unit) {
        // The result arrives as JSON text. toBoolean() is true only for "true", so a page without
        // connect yields "false" and just logs.
        val checkScript = "typeof $functionName === 'function';"
        webView.evaluateJavascript(checkScript) { result ->
            completion(result?.toBoolean() ?: false)
        }
    }

    private fun executeJavaScriptFunction(functionCall: String) {
        // The returned value is ignored; the callback only logs which call ran.
        webView.evaluateJavascript(functionCall) { value ->
            Log.d("WebView", "JavaScript 호출 : $functionCall")
        }
    }
}
