/*
 * Shows a promotion web page inside a Compose screen, loads it only for a logged-in user, and
 * turns page events into dialogs. PromotionWebViewRoute saves the FCM token once, appends a
 * parameter from the view model to the URL and passes it to PromotionWebViewScreen. The screen
 * keeps a single remembered WebView, puts the current user number into the URL when a user exists,
 * and otherwise asks the user to log in. JavaScript alert and confirm calls park their JsResult in
 * state until the matching dialog answers it. The bridge exposed as "android" lets the page set
 * the finished flag that decides what the back dialog says, or open an exit dialog.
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
fun PromotionWebViewRoute(
    model: PromotionWebViewViewModel = hiltViewModel(),
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    moveToHome: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    onBackPressed: () -> Unit,
) {
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the token is saved once each time the route enters composition, not on
        // every recomposition.
        bottomBarVM.saveFcmToken(true)
    }
    // The loaded URL is the given string followed by whatever getUrlParam returns for it, or the
    // string unchanged when that is null.
    PromotionWebViewScreen(
        modifier = Modifier.padding(padding),
        urlString = urlString + (model.getUrlParam(urlString) ?: ""),
        moveToLogin = moveToLogin,
        moveToHome = moveToHome,
        moveToSignUp = moveToSignUp,
        onBackPressed = onBackPressed
    )
}

/**
 * Suppresses the lint warning raised by the addJavascriptInterface call further down.
 */
@SuppressLint("JavascriptInterface")
@Composable
fun PromotionWebViewScreen(
    modifier: Modifier = Modifier,
    urlString: String,
    moveToLogin: () -> Unit,
    moveToHome: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one WebView across recompositions, so the load effect, the cache clearing and
    // the AndroidView factory all act on the same instance.
    val webView= remember { WebView(context) }
    val scope = rememberCoroutineScope()
    val manager = HTWebViewManager.getInstance(context)

    var showAlert by remember { mutableStateOf(false) }
    var alertMessage by remember { mutableStateOf<String?>(null) }
    var showConfirm by remember { mutableStateOf(false) }
    var confirmMessage by remember { mutableStateOf<String?>(null) }
    // Alert and confirm share this slot; this is workable because only one of their dialogs is
    // shown at a time, and confirm takes precedence over alert.
    var pendingResult by remember { mutableStateOf<JsResult?>(null) }

    // 로그인 필요 화면에서의 로그인 필요 다이얼로그
    var showLoginDialog by remember { mutableStateOf(false) }
    // 종료시 프로모션 종료
    var showHomeDialog by remember { mutableStateOf(false) }
    // 이벤트 참여 불가능한 프로모션일 경우
    var showAlreadyPartDialog by remember { mutableStateOf(false) }
    // 이벤트 종료
    var showExitDialog by remember { mutableStateOf(false) }

    // Changed only by the bridge's closePromotion; it picks the back dialog's text and flips that
    // dialog's first argument.
    var promotionFinished by remember { mutableStateOf(false) }

    // Runs once. With a logged-in user, the literal "userNo=0" is swapped for the real number,
    // e.g. "...?userNo=0&a=1" with userMasterNo 42 becomes "...?userNo=42&a=1"; a URL without that
    // text loads as is. Without a user, nothing loads and the login dialog appears instead.
    LaunchedEffect(true) {
        if (UserInfo.appUserInfo!= null) {

            webView.loadUrl(urlString.replace("userNo=0", "userNo=" + UserInfo.userMasterNo))

        } else {
            showLoginDialog = true
        }
    }

    // Dismissing closes the dialog and leaves the screen; confirming goes to the login flow.
    if(showLoginDialog) {
        HTBasicDialog(
            true,
            true,
            onConfirm ={
                moveToLogin()
            },
            onDismiss ={
                showLoginDialog = false
                onBackPressed()
            },
        ) {
            Text(
                text = stringResource(R.string.promotion_text_need_login),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
        }
    }

    if (showHomeDialog) {
        // Passes !promotionFinished as the first argument. The text switches from the "back"
        // string to the "finished" string once the page reports that the promotion is closed.
        HTBasicDialog(!promotionFinished,
            true,
            onConfirm ={
                showHomeDialog = false
                moveToHome()
            },
            onDismiss ={
                showHomeDialog = false
                onBackPressed()
            },
        ) {
            Text(
                text = stringResource(if (promotionFinished) R.string.promotion_text_finished else R.string.promotion_text_back),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
        }
    }

    // Like the exit dialog below, it only offers a confirm action, and that action leaves the
    // screen.
    if (showAlreadyPartDialog) {
        HTBasicDialog(
            false,
            true,
            onConfirm ={
                onBackPressed()
            },
        ) {
            Text(
                text = stringResource(R.string.promotion_text_already_part),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
        }
    }

    if (showExitDialog) {
        HTBasicDialog(
            false,
            true,
            onConfirm ={
                onBackPressed()
            },
        ) {
            Text(
                text = stringResource(R.string.promotion_text_exit),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
        }
    }

    // Remembered so the object injected into the page stays the same. closePromotion reacts only
    // to the exact strings "true" and "false"; any other value leaves promotionFinished as it was.
    val bridge = remember {
        HTJavaScriptBridge(
            "PromotionWebViewScreen",
            closePromotion = {
                if (it == "true") {
                    promotionFinished = true
                } else if (it == "false") {
                    promotionFinished = false
                }
            },
            closeSuccessStampPromotion = {
                showExitDialog = true
            }
        )
    }

    // A new client is built on every composition, but it is attached only inside the AndroidView
    // factory, so the instance from that first run stays in use. Returning false lets the WebView
    // load every URL itself. An error or HTTP error on the main frame replaces the page with
    // about:blank; failed subresources are ignored.
    val client = HTWebViewClient(
        screenName = "PromotionWebViewScreen",
        shouldOverrideUrlLoading = { view, request ->
            Log.d("PromotionWebViewScreen", "URL 요청: ${request?.url}")
            false
        },
        onPageFinished = { view, url ->
            Log.d("PromotionWebViewScreen", "웹 페이지 로딩 완료")
            scope.launch {
                delay(1000L)
            }
        },
        onReceivedError = { view, request, error ->
            if (request?.isForMainFrame == true) view?.loadUrl("about:blank")
        },
        onReceivedHttpError = { view, request, errorResponse ->
            if (request?.isForMainFrame == true) view?.loadUrl("about:blank")
        }
    )

    // Both handlers return true, which tells the WebView that the app will answer the JsResult;
    // the page's script waits until a dialog below calls confirm or cancel.
    val chromeClient = HTWebChromeClient(
        screenName = "PromotionWebViewScreen",
        onJsAlert = { view, url, message, result ->
            alertMessage = message
            pendingResult = result
            showAlert = true
            true
        },
        onJsConfirm = { view, url, message, result ->
            confirmMessage = message
            pendingResult = result
            showConfirm = true
            true
        }
    )

    // Runs once, on first composition, so session cookies and the cache are cleared only when the
    // screen is entered.
    val cookieManager = CookieManager.getInstance()
    remember {
        cookieManager.setAcceptCookie(true)

        // 세션쿠키 제거
        cookieManager.removeSessionCookie()
        // Passing true also removes cached files on disk, not only the in-memory cache.
        webView.clearCache(true)
    }

    // Intercepts the system back key, so leaving always goes through the home dialog rather than
    // popping the screen directly.
    BackHandler{
        showHomeDialog = true
    }

    // Confirm resolves the page's confirm() with true, and dismiss resolves it with false through
    // cancel. Both clear the message so the next call starts fresh.
    if (showConfirm) {
        confirmMessage?.let { message ->
            HTBasicDialog(true, true, onConfirm = {
                pendingResult?.confirm()
                confirmMessage = null
                showConfirm = false
            }, onDismiss = {
                pendingResult?.cancel()
                confirmMessage = null
                showConfirm = false
            }) {
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    } else if (showAlert) {
        // Only the confirm action here calls pendingResult.confirm(), which lets the page's
        // alert() return.
        alertMessage?.let { message ->
            HTBasicDialog(cancelable = true, onConfirm = {
                alertMessage = null
                showAlert = false
                pendingResult?.confirm()
            }) {
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    Scaffold(topBar = {
        HTTopAppBar(
            R.string.promotion_title,
            showBackButton = true,
            onBackClick = {
                showHomeDialog = true
            },
        )
    }, content = {innerPadding ->


        Box(modifier.padding(innerPadding).fillMaxSize()) {

            // Checked during composition. If the URL contains "isAlreadyPart" anywhere and a user
            // exists, no WebView is attached and only the already-participated dialog shows.
            if(urlString.contains("isAlreadyPart") && UserInfo.appUserInfo != null) {
                showAlreadyPartDialog = true
            } else {
                // The factory runs when the view is first created: it applies the default
                // settings, attaches both clients, exposes the bridge to page script as "android"
                // and registers the WebView with the manager.
                AndroidView(
                    factory = { context ->
                        webView.initWithDefaultSettings("PromotionWebViewScreen")
                        webView.webViewClient = client
                        webView.webChromeClient = chromeClient
                        webView.addJavascriptInterface(bridge, "android")

                        manager.registerWebView(webView)
                        webView
                    },
                    modifier = Modifier
                        .fillMaxSize()
                )
            }
        }
    })
}
