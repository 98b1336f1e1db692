/*
 * Builds the home tab: a route composable that handles leaving the app and one-time start-up work,
 * and a screen composable that hosts a WebView and turns its page navigation into native screen
 * changes. HomeRoute watches the native ad, saves the push token, checks the launch intent for a
 * report request, and shows an exit dialog on a second back press within two seconds, then passes
 * the navigation callbacks on to HomeScreen. HomeScreen gets its WebView from HTWebViewManager by
 * backStackEntryId. It installs a client that sends each URL to in-app navigation, to an external
 * intent or to an in-place load, and a chrome client that shows JavaScript alert and confirm as
 * Compose dialogs through shared state. After each page finishes, it checks login state and, if
 * the stored language entry is missing, sets it up and reloads.
 */
package com.milenex.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.JsResult
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.graphics.ImageBitmap
import androidx.hilt.navigation.compose.hiltViewModel
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.CommunityType
import com.milenex.data.LoginType
import com.milenex.data.RankingType
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.hiddentag.admob.AdmobViewModel
import com.milenex.hiddentag.admob.FrontAdmob
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings
import kotlinx.coroutines.delay
import java.net.URISyntaxException

/**
 * Route-level wrapper for the home tab. It owns the exit dialog, the back-press counter and the
 * one-shot start-up effects, and hands drawing and WebView handling to HomeScreen with the same
 * callbacks, except onFinishActivity, which only the exit dialog uses.
 */
@Composable
internal fun HomeRoute(
    backStackEntryId: String,
    padding: PaddingValues,
    bottomVM: BottomBarVisibityViewModel,
    model: AdmobViewModel = hiltViewModel(),
    moveToCommunityList: (String) -> Unit, // ✅ 커뮤니티 리스트 네비게이션 콜백
    moveToCommunityDetail: (CommunityType, String) -> Unit, // ✅ 커뮤니티 상세 네비게이션 콜백
    moveToRankList: (RankingType, String) -> Unit, // ✅ 랭킹 리스트 네비게이션 콜백
    moveToCommonWebView: (String) -> Unit, // ✅ 일반 웹뷰 네비게이션 콜백
    moveToMyPage: () -> Unit, // ✅ 마이페이지 네비게이션 콜백
    moveToLogin: () -> Unit, // ✅ 로그인 네비게이션 콜백
    moveToSignUp: (loginType: LoginType, accessToken: String) -> Unit, // ✅ 회원가입 네비게이션 콜백
    moveToChatDetail: (String) -> Unit, // ✅ 채팅 상세 네비게이션 콜백
    moveToFakeReport: () -> Unit, // ✅ 가품신고 네비게이션 콜백
    moveToLuxuryGenuineShop: (url: String) -> Unit, // ✅ 명품정품 상점 네비게이션 콜백
    onFinishActivity: () -> Unit, // ✅ 액티비티 종료 콜백
    hasNetwork: Boolean = false, // 네트워크 상태
    onRetryNetwork: () -> Unit = {}, // 네트워크 재시도 콜백 (상단 메뉴 아이콘 클릭 시 호출)
    moveToNotification: () -> Unit, // ✅ 알림 네비게이션 콜백
    moveToSetting: () -> Unit, // ✅ 설정 네비게이션 콜백
) {
    val context = LocalContext.current // ✅ 현재 Context 획득
    // Holds 0 when there has been no recent back press and 1 for two seconds after a first press.
    // Both the BackHandler and the reset effect below read it.
    var backPressedCount by remember { mutableIntStateOf(0) }
    var isShowDialog by remember { mutableStateOf(false) } // ✅ 종료 다이얼로그 표시 여부

    // collectAsState recomposes HomeRoute whenever the ad flow emits, so the exit dialog shows the
    // ad that is current when it is drawn.
    val nativeAd by model.nativeAd.collectAsState() // ✅ 네이티브 광고 상태 관찰

    // ✅ 종료 다이얼로그 (광고 + 종료 메시지)
    if (isShowDialog) {
        // Confirm closes the dialog and then finishes the activity; dismiss only closes it and
        // leaves backPressedCount as the timer last set it.
        HTBasicDialog(
            showCancelButton = true,
            cancelable = true,
            onConfirm = {
                isShowDialog = false
                onFinishActivity()
            },
            onDismiss = {
                isShowDialog = false
            },
            content = {
                FrontAdmob(
                    modifier = Modifier.heightIn(max = 200.dp),
                    ad = nativeAd, // ✅ 네이티브 광고 표시
                )
                Text(
                    text = stringResource(com.milenex.designsystem.R.string.common_text_dialog_exit),
                    fontSize = 14.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 36.dp),
                    textAlign = TextAlign.Center,
                )
            },
        )
    }

    // ✅ FCM 토큰 저장 (최초 실행 시)
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time HomeRoute enters composition, not on
        // recompositions, so the token save is not repeated while the screen stays up.
        bottomVM.saveFcmToken()
    }

    // ✅ 인텐트에 "report" 키가 있으면 fake report 화면으로 이동
    LaunchedEffect(Unit) {
        // This requires LocalContext to be an Activity; any other Context type would make this
        // cast throw.
        val activity = context as Activity
        // Only the presence of the "report" key matters; its value is never read. The check runs
        // again whenever HomeRoute re-enters composition, because the extra is not removed here.
        if (activity.intent.hasExtra("report")) {
            moveToFakeReport()
        }
    }

    // ✅ 뒤로가기 버튼 처리
    LaunchedEffect(backPressedCount) {
        // This effect is keyed on the counter, so each change cancels a pending wait and starts a
        // new one. Example: a press at 0 s sets 1, and the count returns to 0 at 2 s. A second
        // press at 1.5 s opens the dialog, while one at 2.5 s counts as a first press again.
        // Resetting to 0 restarts the effect once more, but that run only writes 0 again.
        delay(2000L) // ✅ 2초 대기
        backPressedCount = 0 // ✅ 초기화
    }

    // While HomeRoute is composed, this consumes every back press. System back never pops the home
    // screen; leaving goes through the exit dialog and onFinishActivity.
    BackHandler {
        if (backPressedCount == 0) {
            backPressedCount++ // ✅ 첫 번째 백프레스 시 카운트 증가
        } else {
            isShowDialog = true // ✅ 두 번째 백프레스 시 종료 다이얼로그 표시
        }
    }

    // ✅ HomeScreen 실제 컴포넌트 호출
    HomeScreen(
        backStackEntryId = backStackEntryId,
        padding = padding,
        moveToCommunityList = moveToCommunityList,
        moveToCommunityDetail = moveToCommunityDetail,
        moveToRankList = moveToRankList,
        moveToCommonWebView = moveToCommonWebView,
        moveToMyPage = moveToMyPage,
        moveToLogin = moveToLogin,
        moveToSignUp = moveToSignUp,
        moveToChatDetail = moveToChatDetail,
        moveToNotification = moveToNotification,
        moveToSetting = moveToSetting,
        bottomVM = bottomVM,
        moveToFakeReport = moveToFakeReport,
        moveToLuxuryGenuineShop = moveToLuxuryGenuineShop,
        hasNetwork = hasNetwork,
        onRetryNetwork = onRetryNetwork,
    )
}

/**
 * Screen that hosts the WebView. It maps page URLs to navigation callbacks, turns JavaScript alert
 * and confirm into HTBasicDialog, exposes a native bridge to page scripts, and keeps the page's
 * stored language entry set up. All dialog state is local to this composable and is written from
 * WebView callbacks.
 */
@SuppressLint("JavascriptInterface")
@Composable
fun HomeScreen(
    backStackEntryId: String,
    padding: PaddingValues,
    bottomVM: BottomBarVisibityViewModel,
    moveToCommunityList: (String) -> Unit, // ✅ 커뮤니티 리스트 네비게이션 콜백
    moveToCommunityDetail: (CommunityType, String) -> Unit, // ✅ 커뮤니티 상세 네비게이션 콜백
    moveToRankList: (RankingType, String) -> Unit, // ✅ 랭킹 리스트 네비게이션 콜백
    moveToCommonWebView: (String) -> Unit, // ✅ 일반 웹뷰 네비게이션 콜백
    moveToMyPage: () -> Unit, // ✅ 마이페이지 네비게이션 콜백
    moveToLogin: () -> Unit, // ✅ 로그인 네비게이션 콜백
    moveToSignUp: (loginType: LoginType, accessToken: String) -> Unit, // ✅ 회원가입 네비게이션 콜백
    moveToChatDetail: (String) -> Unit, // ✅ 채팅 상세 네비게이션 콜백
    moveToFakeReport: () -> Unit, // ✅ 가품신고 네비게이션 콜백
    moveToLuxuryGenuineShop: (url: String) -> Unit, // ✅ 명품정품 상점 네비게이션 콜백
    hasNetwork: Boolean = false, // ✅ 네트워크 상태 (기본값 false)
    onRetryNetwork: () -> Unit = {}, // ✅ 네트워크 재시도 콜백 (상단 메뉴 아이콘 클릭 시 호출)
    moveToSetting: () -> Unit, // ✅ 설정 네비게이션 콜백
    moveToNotification: () -> Unit, // ✅ 알림 네비게이션 콜백
) {
    val context = LocalContext.current // ✅ 현재 Context 획득
    val webViewManager = HTWebViewManager.getInstance(context) // ✅ WebView 매니저 인스턴스
    var isLoading by remember { mutableStateOf(false) } // ✅ 로딩 상태
    var showLoginDialog by remember { mutableStateOf(false) } // ✅ 로그인 필요 다이얼로그 표시 여부
    // Shows the JavaScript alert dialog; it is separate from HomeRoute's exit-dialog flag of the
    // same name.
    var isShowDialog by remember { mutableStateOf(false) }
    var createCancelDialogVisibility by remember { mutableStateOf(false) } // ✅ JavaScript Confirm 다이얼로그 표시 여부
    var msg by remember { mutableStateOf<String?>(null) } // ✅ 단순 알림 메시지 상태
    var confirm by remember { mutableStateOf<String?>(null) } // ✅ 확인 메시지 상태
    // The chrome client's onJsAlert and onJsConfirm both store their JsResult here and return true
    // to report the dialog as handled. Only one pending result is kept, so the latest alert or
    // confirm overwrites an earlier one.
    var result by remember { mutableStateOf<JsResult?>(null) } // ✅ JavaScript Alert/Confirm 결과
    // Raised by the AndroidView update block when the page has no 'Lang' entry; it is consumed by
    // the last branch of the dialog chain below.
    var showLocalStorageSetup by remember { mutableStateOf(false) } // ✅ 로컬 스토리지 초기화 필요 여부

    // 🔥 WebView 인스턴스 (backStackEntryId 기반)
    val webView = remember {
        // remember has no key, so this lookup runs once for the life of this composition. The
        // factory, the update block, the scroll button and checkLocalStorageOnFirst all act on
        // this same object.
        webViewManager.getOrCreateWebView(
            id = backStackEntryId,
            screenName = "HomeScreen",
            initialUrl = "https://www.app-service.example:8030/main/home"
        )
    }

    // ✅ 단순 JavaScript Alert 다이얼로그
    if (isShowDialog) {
        // The if/else-if chain shows at most one dialog, in this order of priority: alert,
        // confirm, login prompt, then local-storage setup. If isShowDialog is true while msg is
        // null, nothing is drawn.
        msg?.let { message ->
            HTBasicDialog(
                cancelable = true,
                onConfirm = {
                    msg = null
                    result?.confirm()
                    isShowDialog = false
                },
                content = {
                    Text(
                        text = message,
                        fontSize = 14.sp,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                    )
                },
            )
        }
    } else if (createCancelDialogVisibility) { // ✅ JavaScript Confirm 다이얼로그
        // Confirm and dismiss each resolve the stored JsResult exactly once, with confirm() or
        // cancel(). This lets the page's script continue with true or false from its confirm()
        // call.
        confirm?.let { message ->
            HTBasicDialog(
                showCancelButton = true,
                cancelable = true,
                onConfirm = {
                    result?.confirm()
                    confirm = null
                    createCancelDialogVisibility = false
                },
                onDismiss = {
                    result?.cancel()
                    confirm = null
                    createCancelDialogVisibility = false
                },
                content = {
                    Text(
                        text = message,
                        fontSize = 14.sp,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                    )
                },
            )
        }
    } else if (showLoginDialog) {
        // ✅ 로그인 필요 다이얼로그
        HTBasicDialog(
            showCancelButton = true,
            cancelable = true,
            onConfirm = {
                moveToLogin()
            },
            onDismiss = {
                showLoginDialog = false
            },
            content = {
                Text(
                    text = "로그인이 필요한 서비스입니다.\n로그인 화면으로 이동하시겠습니까?",
                    fontSize = 14.sp,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
            },
        )
    } else if (showLocalStorageSetup) {
        // This runs as a side effect during composition, only when no dialog above is showing.
        // Clearing the flag means the next composition skips it. A flag raised while a dialog is
        // open waits until every dialog is closed.
        webViewManager.setupInitialLocalStorage(webView)
        showLocalStorageSetup = false
    }

    // The menu icon in the top bar calls onRetryNetwork, which MainScreen makes toggle the side drawer.
    Scaffold(
        topBar = {
            HTTopAppBar(
                centerTitle = true,
                showBackButton = false,
                backgroundColor = hiddenTagMainBlue,
                startContent = {
                    Image(
                        painter = painterResource(R.drawable.baseline_menu_24),
                        contentDescription = "Icon 1",
                        modifier = Modifier
                            .size(24.dp)
                            .noInteractionClickable { onRetryNetwork() },
                        colorFilter = ColorFilter.tint(Color.White),
                    )
                },
                endContent = {
                    Row(
                        modifier = Modifier.padding(end = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // ✅ 언어 변경
                        Image(
                            painter = painterResource(com.milenex.designsystem.R.drawable.globe),
                            contentDescription = "Icon 3",
                            modifier = Modifier
                                .size(24.dp)
                                .noInteractionClickable { bottomVM.changeLanguage(true) },
                            colorFilter = ColorFilter.tint(Color.White),
                        )
                        // ✅ 알림 화면으로 이동
                        Image(
                            painter = painterResource(com.milenex.designsystem.R.drawable.ic_notification),
                            contentDescription = "Icon 2",
                            modifier = Modifier
                                .size(24.dp)
                                .noInteractionClickable { moveToNotification() },
                            colorFilter = ColorFilter.tint(Color.White),
                        )
                        // ✅ 설정 화면으로 이동
                        Image(
                            painter = painterResource(com.milenex.designsystem.R.drawable.ic_settings),
                            contentDescription = "Icon 4",
                            modifier = Modifier
                                .size(24.dp)
                                .noInteractionClickable { moveToSetting() },
                            colorFilter = ColorFilter.tint(Color.White),
                        )
                    }
                },
                shadowEnabled = true,
            )
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
        ) {
            // The factory configures the shared WebView instance: cache, default settings, URL
            // routing client, JS dialog client, cache mode and the script bridge. The update block
            // then checks local storage.
            AndroidView(
                factory = {
                    webView.apply {
                        // Passing true also deletes the disk cache files, so each time the factory
                        // runs, pages are fetched again instead of read from cache.
                        clearCache(true)

                        // WebView 기본 설정
                        initWithDefaultSettings(webView, "HomeScreen")

                        // 🔥 클라이언트 설정
                        webViewClient = HTWebViewClient(
                            screenName = "HomeScreen",
                            shouldOverrideUrlLoading = { view, request ->
                                val url = request?.url.toString()

                                // ✅ 도메인이 포함된 경우 (우리 웹사이트 내부 URL)
                                if (url.startsWith("https://www.app-service.example:8030/")) {
                                    // Branch order matters because contains() matches substrings.
                                    // A URL with "/community/mainList" must hit the list branch
                                    // before the broader "/community" branch. A URL holding both
                                    // "/community" and "/ranking" goes to community. Each handled
                                    // branch returns true so the WebView does not load the URL
                                    // itself; the else returns false and the page loads in place.
                                    when {
                                        // ✅ 커뮤니티 리스트 메인 페이지 -> 커뮤니티 리스트 화면으로 이동
                                        url.contains("/community/mainList") -> {
                                            moveToCommunityList(url)
                                            true
                                        }

                                        // ✅ 기존 커뮤니티 관련 -> 커뮤니티 상세 화면으로 이동
                                        url.contains("/community") -> {
                                            // When fromUrlPath finds no matching type and returns
                                            // null, the detail screen opens as TRADE.
                                            val type = CommunityType.fromUrlPath(url) ?: CommunityType.TRADE
                                            moveToCommunityDetail(type, url)
                                            true
                                        }

                                        // ✅ 로그인 상태 확인
                                        url.contains("/info/userList") -> {
                                            // With no stored user info, the tap leads to the login
                                            // screen; otherwise the same URL opens in the common
                                            // WebView screen.
                                            if (HTSharedPreference.getUserInfo(context) == null) {
                                                moveToLogin()
                                            } else {
                                                moveToCommonWebView(url)
                                            }
                                            true
                                        }

                                        // ✅ 랭킹/페이지 -> 랭킹 리스트 화면으로 이동
                                        url.contains("/pages") || url.contains("/ranking") -> {
                                            // "/pages" and "/ranking" both go to the ranking list,
                                            // with the type taken from the whole URL string.
                                            val type = RankingType.fromUrlString(url)
                                            moveToRankList(type, url)
                                            true
                                        }

                                        // ✅ 채팅 관련 -> 채팅 상세 화면으로 이동
                                        url.contains("/chatting/chatting") -> {
                                            moveToChatDetail(url)
                                            true
                                        }

                                        // Both chat path forms open the same chat detail screen
                                        // with the full URL.
                                        url.contains("/messenger/chatting") -> {
                                            moveToChatDetail(url)
                                            true
                                        }

                                        else -> false // ✅ 내부 URL이지만 처리하지 않는 경우
                                    }
                                }
                                // ✅ 도메인이 포함되지 않은 경우 (외부 URL)
                                else {
                                    // An outside URL containing either of the two listed markers
                                    // opens in the shop screen. The labelled return ends the
                                    // lambda with true before any scheme check.
                                    if (url.contains("hiddenpick") || url.contains("hiddentagstore")) {
                                        moveToLuxuryGenuineShop(url)
                                        return@HTWebViewClient true
                                    } else {
                                        // An intent: or market: link (any scheme but the web's) opens the other app
                                        val scheme = request?.url?.scheme.orEmpty()
                                        // If request is null, url is the text "null" and the
                                        // scheme is empty, so it also takes this non-web path.
                                        if (scheme != "http" && scheme != "https") {

                                                val intent = try {
                                                    // URI_INTENT_SCHEME parses intent: URIs into their
                                                    // extras, package and action. For a malformed URI,
                                                    // returning true leaves nothing opened and keeps the
                                                    // WebView from loading it.
                                                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                                                } catch (e: URISyntaxException) {
                                                    return@HTWebViewClient true
                                                }
                                                // Adding BROWSABLE and clearing component and
                                                // selector stop the link from naming a specific
                                                // component. The system then resolves the intent
                                                // only among activities that accept browsable links.
                                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                                intent.component = null
                                                intent.selector = null
                                                val packageManager = context.packageManager
                                                // resolveActivity returns null when no installed
                                                // activity matches, which leads to the plain VIEW
                                                // fallback.
                                                val resolvedActivity = intent.resolveActivity(packageManager)
                                                if (resolvedActivity != null) {
                                                    context.startActivity(intent)
                                                    true
                                                } else {
                                                    try {
                                                        // The fallback sends the raw URL as ACTION_VIEW
                                                        // through the WebView's own context. Any failure,
                                                        // such as no handler, is only printed. Both outcomes
                                                        // return true, so the WebView never tries to load a
                                                        // non-web scheme itself.
                                                        val fallbackIntent = Intent(
                                                            Intent.ACTION_VIEW,
                                                            Uri.parse(url),
                                                        )
                                                        view?.context?.startActivity(fallbackIntent)
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }

                                                    true
                                                }
                                        } else {
                                            // ✅ 그 외 외부 URL -> 공용 WebView로 이동
                                            moveToCommonWebView(url)
                                            true
                                        }
                                    }
                                }
                            },
                            onPageFinished = { view, url ->
                                isLoading = false
                                view?.let { webViewManager.checkLoginStatus(it) }
                                view?.let { webViewManager.checkLoginStatusByUserNum(it) }
                                view?.let {
                                    // The two login checks run before the language check. The
                                    // check is passed the remembered webView rather than the
                                    // callback's view, and all three are skipped when view is
                                    // null.
                                    checkLocalStorageOnFirst(webView, webViewManager)
                                }
                            },
                        )

                        // 🔥 WebChromeClient 설정
                        webChromeClient = HTWebChromeClient(
                            screenName = "HomeScreen",
                            onJsAlert = { _, _, message, jsResult ->
                                result = jsResult
                                msg = message
                                isShowDialog = true
                                true
                            },
                            onJsConfirm = { _, _, message, jsResult ->
                                confirm = message
                                result = jsResult
                                createCancelDialogVisibility = true
                                true
                            },
                        )

                        // WebView 캐시 모드 설정
                        settings.cacheMode = WebSettings.LOAD_DEFAULT

                        // Page scripts reach these native actions through the "Bridge" name. The
                        // sign-up action always opens sign-up as EMAIL with an empty access token.
                        addJavascriptInterface(
                            HTJavaScriptBridge(
                                screenName = "HomeScreen",
                                logInAction = {
                                    moveToLogin()
                                },
                                signUpAction = {
                                    moveToSignUp(LoginType.EMAIL, "")
                                },
                                myPageAction = {
                                    moveToMyPage()
                                },
                            ),
                            "Bridge",
                        )
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { _ ->
                    // ✅ 로컬 스토리지 체크
                    webView.evaluateJavascript("javascript:window.localStorage.getItem('Lang');") { value ->
                        if (value == "null") {
                            // evaluateJavascript delivers the result as JSON text, so a missing
                            // key arrives as the string "null". That raises the flag read by the
                            // dialog chain.
                            showLocalStorageSetup = true
                        }
                    }
                },
            )

            // ✅ 맨 위로 스크롤 버튼
            IconButton(
                onClick = {},
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(24.dp),
            ) {
                // A tap on the image scrolls the WebView's own view back to the top-left origin
                // (0, 0).
                Image(
                    bitmap = ImageBitmap.imageResource(com.milenex.designsystem.R.drawable.ic_main_top),
                    contentDescription = "",
                    modifier = Modifier
                        .size(48.dp)
                        .noInteractionClickable { webView.scrollTo(0, 0) },
                )
            }
        }
    }
}

// ✅ 로컬 스토리지에 언어 값이 없으면 초기 데이터 설정 후 새로고침
private fun checkLocalStorageOnFirst(webView: WebView, webViewManager: HTWebViewManager) {
    // The callback arrives asynchronously after the script runs. A missing key gives "null", and a
    // null covers no value at all; either one triggers setup and a reload. The reload fires
    // onPageFinished again, so this repeats until 'Lang' reads back as a non-null value.
    webView.evaluateJavascript("window.localStorage.getItem('Lang');") {
        if (it == "null" || it == null) {
            webViewManager.setupInitialLocalStorage(webView)
            webView.reload()
        }
    }
}
