/*
 * Shows a promotion participation page in a WebView under a top app bar, with Compose dialogs for
 * login, leaving, already-participated and the page's JavaScript alerts and confirms. The route
 * appends a parameter from the view model to the URL and passes it to the screen. The screen keeps
 * every dialog flag in remembered state; the WebView clients and the JavaScript bridge write into
 * that state, and the dialogs read it and reset it. If the URL contains "isAlreadyPart", no
 * WebView is built and only the already-participated dialog shows.
 */
package com.milenex.promotionwebview

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.LoginType
import com.milenex.data.UserInfo
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PromotionParticipateWebViewRoute(
    model: PromotionWebViewViewModel = hiltViewModel(),
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    isPart: Boolean,
    detail: String,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    onBackPressed: () -> Unit,
) {

    // Keyed on Unit, so this runs once when the route enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        bottomBarVM.saveFcmToken(true)
    }

    // A null parameter adds nothing, so the URL passes through unchanged.
    val cUrl = urlString + (model.getUrlParam(urlString) ?: "")

    PromotionParticipateWebViewScreen(
        modifier = Modifier.padding(padding),
        urlString = cUrl,
        isPart = isPart,
        detail = detail,
        moveToLogin = moveToLogin,
        moveToSignUp = moveToSignUp,
        onBackPressed = onBackPressed
    )
}

@SuppressLint("JavascriptInterface")
@Composable
fun PromotionParticipateWebViewScreen(
    modifier: Modifier = Modifier,
    urlString: String,
    isPart: Boolean,
    detail: String,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so that one WebView instance survives recomposition; the AndroidView factory
    // configures and loads this same instance.
    val webView = remember { WebView(context) }
    val coroutineScope = rememberCoroutineScope()
    val webViewManager = HTWebViewManager.getInstance(context)
    // Serves as the log tag, as the screen name for both clients, and as the name passed to the
    // bridge and the default settings.
    val TAG = "PromotionWebViewScreen"

    // JavaScript Alert와 Dialog 관련 상태
    var showAlert by remember { mutableStateOf(false) }
    // Alert and confirm keep their own message and flag but share currentResult, which holds the
    // JsResult of whichever JavaScript dialog arrived last. The page stays blocked until confirm
    // or cancel is called on that result.
    var alertMessage by remember { mutableStateOf<String?>(null) }
    var showConfirm by remember { mutableStateOf(false) }
    var confirmMessage by remember { mutableStateOf<String?>(null) }
    var currentResult by remember { mutableStateOf<JsResult?>(null) }
    var showLoginDialog by remember { mutableStateOf(false) }
    var showBackDialog by remember { mutableStateOf(false) }
    var showAlreadyPartDialog by remember { mutableStateOf(false) }
    // Set only by the bridge callback. It picks the back dialog's text between the
    // already-participated and the leave message.
    var isAlreadyPartDialog by remember { mutableStateOf(false) }

    // 참여 화면 진입 시 로그인 여부 확인
    LaunchedEffect(Unit) {
        // The check runs once and only for participation entries; an entry with isPart false never
        // asks for login, even when no user is logged in.
        if (isPart) {
            if (UserInfo.appUserInfo == null) {
                // 로그인 다이얼로그
                showLoginDialog = true
            }
        }
    }

    /** 로그인 팝업 노출 */
    if (showLoginDialog) {
        // Confirming goes to login. Dismissing closes the dialog and leaves the screen, so a guest
        // can't stay on the participation page.
        HTBasicDialog(
            showCancelButton = true,
            cancelable = true,
            onConfirm = {
                moveToLogin()
            },
            onDismiss = {
                showLoginDialog = false
                onBackPressed()
            },
            content = ComposableSingletonsPromotionParticipateWebViewRouteKt.participateTitleDialog
        )
    }

    /** 뒤로가기 이벤트 */
    if(showBackDialog) {
        // Both callbacks close the dialog and then leave, so any answer exits the screen. The
        // dialog only changes what message the user sees first.
        HTBasicDialog(
            !isAlreadyPartDialog,
            true,
            {
               showBackDialog = false
                onBackPressed()
            },
            {
                showBackDialog = false
                onBackPressed()
            },
            {
                Text(
                    text = stringResource(if(isAlreadyPartDialog) R.string.promotion_text_already else R.string.promotion_text_back),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
            }
        )
    }

    /** 이미 참여 팝업 */
    if (showAlreadyPartDialog) {
        // Only a confirm action is given; it leaves the screen without clearing
        // showAlreadyPartDialog.
        HTBasicDialog(
            showCancelButton = false,
            cancelable = true,
            onConfirm = {
                onBackPressed()
            },
            content = ComposableSingletonsPromotionParticipateWebViewRouteKt.participateAlreadyText
        )
    }

    // JavaScriptBridge 콜백 설정
    val bridge = remember {
        // Remembered so that the object exposed to the page keeps writing to this composition's
        // state. Only the exact strings "true" and "false" change the flag. For example, "TRUE" or
        // an empty string leaves it as it was.
        HTJavaScriptBridge(
            TAG,
            closePromotion = {
                if(it == "true")
                    isAlreadyPartDialog = true
                else if(it == "false")
                    isAlreadyPartDialog = false
            }
        )
    }

    // WebViewClient 설정
    val webViewClient = HTWebViewClient(
        screenName = TAG,
        onPageFinished = { _, _ ->
            Log.d(TAG, "웹 페이지 로딩 완료")
            coroutineScope.launch { delay(1000) }
        },
        onReceivedHttpError = { webView, request, _ ->
            if (request?.isForMainFrame == true) webView?.loadUrl("about:blank") // 에러 처리
        },
        shouldOverrideUrlLoading = { _, request ->
            // 모든 URL 로딩 기본 처리
            Log.d(TAG, "URL 요청: ${request?.url}")
            false // 기본 처리 사용
        },
        onReceivedError = { webView, request, _ ->
            // 에러 처리
            if (request?.isForMainFrame == true) webView?.loadUrl("about:blank")
        }
    )

    // WebChromeClient 설정
    val webChromeClient = HTWebChromeClient(
        screenName = TAG,
        onJsAlert = { _, _, message, result ->
            alertMessage = message
            currentResult = result
            showAlert = true
            true // JavaScript Alert 처리 완료
        },
        onJsConfirm = { _, _, message, result ->
            confirmMessage = message
            currentResult = result
            showConfirm = true
            true // JavaScript Confirm 처리 완료
        }
    )

    // WebView 설정
    val cookieManager = CookieManager.getInstance()
    // Runs once, in the first composition, so session cookies and the WebView cache are cleared
    // before the page loads.
    remember {
        cookieManager.setAcceptCookie(true)
        cookieManager.removeSessionCookie()
        webView.clearCache(true)
    }

    /** 뒤로 가기 버튼 막기 */
    BackHandler {
        // Only the system back gesture is caught here. The top bar's back button calls
        // onBackPressed directly and skips the dialog.
        showBackDialog = true
    }

    // Confirm Dialog
    if(showConfirm) {
        // Confirm takes priority. If an alert and a confirm are both pending, the alert shows only
        // after the confirm closes. OK calls confirm() and dismissal calls cancel(), which gives
        // the page's confirm() its true or false result.
        confirmMessage?.let { message ->
            HTBasicDialog(
                showCancelButton = true,
                cancelable = true,
                onConfirm = {
                    currentResult?.confirm()
                    confirmMessage = null
                    showConfirm = false
                },
                onDismiss = {
                    currentResult?.cancel()
                    confirmMessage = null
                    showConfirm = false
                },
                content = {
                    Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            )
        }
    } else if(showAlert) { // Alert Dialog
        // The alert has only an OK action. It clears its state and then confirms the stored
        // result, which lets the page's script continue.
        alertMessage?.let { message ->
            HTBasicDialog(
                cancelable = true,
                onConfirm = {
                    alertMessage = null
                    showAlert = false
                    currentResult?.confirm()
                },
                content = {
                    Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            )
        }
    }



    // UI 구성
    Scaffold(
        topBar = {
            HTTopAppBar(
                titleRes = R.string.promotion_title,
                onBackClick = onBackPressed,
                showBackButton = true
            )
        },
        content = { innerPadding ->
            Box(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxSize()
            ) {
                // The check runs during composition and matches the substring anywhere in the URL.
                // For example, ".../event?isAlreadyPart=Y" shows the dialog and never creates the
                // WebView.
                if(urlString.contains("isAlreadyPart")) {
                    showAlreadyPartDialog = true
                } else {
                    AndroidView(
                        factory = {
                            webView.initWithDefaultSettings(TAG)
                            webView.apply {
                                this.webViewClient = webViewClient
                                this.webChromeClient = webChromeClient
                                // Page scripts reach the bridge as the JavaScript object named
                                // "Mobile".
                                this.addJavascriptInterface(bridge, "Mobile") // WebView 인터페이스 추가
                                // Registration happens only here, once, when the factory creates
                                // the view.
                                webViewManager.registerWebView(this) // WebViewManager에 등록
                                // Loaded once, when the view is created, after clients and the
                                // bridge are attached so the first page already has them.
                                // A logged-in user's number replaces the placeholder userNo=0.
                                this.loadUrl(
                                    if (UserInfo.appUserInfo != null) urlString.replace("userNo=0", "userNo=${UserInfo.userMasterNo}")
                                    else urlString
                                ) // 초기 URL 로드
                            }
                        },
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        },
    )
}
