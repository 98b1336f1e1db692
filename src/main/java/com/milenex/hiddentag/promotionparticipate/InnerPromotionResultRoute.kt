/*
 * Shows a promotion result page inside a WebView, with a top bar, a loading spinner and native
 * dialogs for the page's JavaScript alerts and confirms. One WebView is kept across
 * recompositions. Its chrome and view clients write into Compose state that drives the dialogs and
 * the spinner. On first composition a query URL is built from the user details and loaded. A
 * JavaScript alert or confirm parks its JsResult in shared state until a dialog button resolves
 * it, and disposal always unregisters and destroys the view.
 */
package com.milenex.hiddentag.promotionparticipate

import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.Log
import android.view.View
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.milenex.data.SystemCommonData
import com.milenex.designsystem.component.HTBasicCircleIndicator
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.theme.hiddenTagPromotionParticipateBlue
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun InnerPromotionResultRoute(
    model: PromotionLandingViewModel = hiltViewModel(),
    padding: PaddingValues,
    promotionInfoNo: String,
    pushTokenInfoNo: Int?,
    userAddress: String,
    userBirthYear: String,
    userContact: String,
    userMasterNo: String?,
    userName : String,
    gpsData: String?,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    // remember keeps the same WebView across recompositions, so the loaded page and its history
    // survive; the AndroidView factory below configures this instance instead of creating a new
    // one.
    val webView = remember { WebView(context) }
    val webviewManager = HTWebViewManager.getInstance(context)

    val showJsAlert = remember { mutableStateOf(false) }
    val jsAlertMessage = remember { mutableStateOf<String?>(null) }
    val showJsConfirm = remember { mutableStateOf(false) }
    val jsConfirmMessage = remember { mutableStateOf<String?>(null) }
    // Holds the JsResult of whichever alert or confirm is open; the page waits on it until
    // confirm() or cancel() is called, so every dialog button must resolve it.
    val pendingJsResult = remember { mutableStateOf<JsResult?>(null) }
    // Starts true so the spinner shows from the first frame until onPageFinished sets it false.
    val isLoading = remember { mutableStateOf(true) }
    val pageLoadDuration = remember { mutableLongStateOf(0L) }
    var pageLoadStartTime = 0L

    // Goes back inside the web view history, or leaves the screen when there is none
    fun handleWebViewBackPress(webView: WebView, manager: HTWebViewManager, onBack: () -> Unit) {
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        manager.unregisterWebView(webView)
        onBack()
    }

    // With enabled = false this handler does not intercept system back presses, so only the top
    // bar button reaches handleWebViewBackPress.
    BackHandler(enabled = false) {
        handleWebViewBackPress(webView, webviewManager, onBackPressed)
    }

    // Releases the WebView however the screen is left.
    DisposableEffect(Unit) {
        onDispose {
            webviewManager.unregisterWebView(webView)
            webView.destroy()
        }
    }

    // Each callback returns true, telling the WebView the app shows the dialog itself and will
    // resolve the result later.
    val webChromeClient = HTWebChromeClient(
        screenName = "InnerPromotionLandingScreen",
        onJsAlert = { _, _, message, result ->
            jsAlertMessage.value = message
            pendingJsResult.value = result
            showJsAlert.value = true
            true
        },
        onJsConfirm = { _, _, message, result ->
            jsConfirmMessage.value = message
            pendingJsResult.value = result
            showJsConfirm.value = true
            true
        }
    )

    // shouldOverrideUrlLoading returns false, so every navigation stays inside this WebView after
    // being logged. The load duration is finish time minus start time: a start at 1000 and a
    // finish at 1350 give 350 ms.
    val webViewClient = HTWebViewClient(
        screenName = "InnerPromotionLandingScreen",
        shouldOverrideUrlLoading = { _, request ->
            Log.d("InnerPromotionLandingScreen", "URL 요청: ${request?.url}")
            false
        },
        onPageStarted = { _, _, _ ->
            pageLoadStartTime = System.currentTimeMillis()
            Log.d(
                "InnerPromotionLandingScreen",
                "웹 페이지 로딩 시작: $pageLoadStartTime"
            )
        },
        onPageFinished = { _, _ ->
            val pageLoadEndTime = System.currentTimeMillis()
            pageLoadDuration.longValue = pageLoadEndTime - pageLoadStartTime
            Log.d(
                "InnerPromotionLandingScreen",
                "웹 페이지 로딩 완료: $pageLoadEndTime / 소요 시간 : ${pageLoadDuration.longValue}ms"
            )
            isLoading.value = false
        }
    )

    // Keyed on Unit, so the URL is built and loaded once when the composable enters composition,
    // not on each recomposition.
    LaunchedEffect(Unit) {
        withContext(Dispatchers.Main) {
            val baseUrl = "https://promotion-server.example:70"
            val deviceImei = SystemCommonData.getDeviceId(context)
            // Text fields pass through Uri.encode so spaces, ampersands and non-ASCII characters
            // cannot split the query, while promotionInfoNo and deviceImei are appended as they
            // are. Every parameter ends with & so the next one can follow directly.
            val urlBuilder = StringBuilder(baseUrl).apply {
                append("/pushPromotionLanding?")
                append("promotionInfoNo=$promotionInfoNo&")
                append("userName=${Uri.encode(userName)}&")
                append("userBirthYear=${Uri.encode(userBirthYear)}&")
                append("userAddress=${Uri.encode(userAddress)}&")
                append("userContact=${Uri.encode(userContact)}&")
                // Left out entirely when null rather than sent with an empty value.
                pushTokenInfoNo?.let { append("pushTokenInfoNo=$pushTokenInfoNo&") }
                append("appGubun=2&")
                append("deviceImei=$deviceImei&")
                // A null gpsData falls back to "0.0;0.0", so the gps parameter is always present;
                // a non-null value is appended unencoded and carries no trailing &.
                append(if(gpsData != null) "gps=$gpsData" else "gps=0.0;0.0")
                // Starts with its own & because gps has no separator after it; with userMasterNo
                // "42" and no GPS data the URL ends in gps=0.0;0.0&userMasterNo=42.
                userMasterNo?.let {
                    append("&userMasterNo=$userMasterNo")
                }
            }
            val url = urlBuilder.toString()
            webView.loadUrl(url)
        }
    }

    // Confirm takes priority when both flags are set, and either dialog renders only while its
    // message is non-null.
    if(showJsConfirm.value) {
        // Confirming resolves the pending result with confirm() and dismissing resolves it with
        // cancel(); both paths clear the message and the flag so the dialog closes on the next
        // recomposition.
        jsConfirmMessage.value?.let { message ->
            HTBasicDialog(
                showCancelButton = true,
                cancelable = true,
                onConfirm = {
                    pendingJsResult.value?.confirm()
                    jsConfirmMessage.value = null
                    showJsConfirm.value = false
                },
                onDismiss = {
                    pendingJsResult.value?.cancel()
                    jsConfirmMessage.value = null
                    showJsConfirm.value = false
                },
                content = {
                    Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    } else if(showJsAlert.value) {
        // The alert has a single outcome, so onConfirm clears its own state and then resolves the
        // pending result with confirm().
        jsAlertMessage.value?.let { message ->
            HTBasicDialog(
                cancelable = true,
                onConfirm = {
                    jsAlertMessage.value = null
                    showJsAlert.value = false
                    pendingJsResult.value?.confirm()
                },
                content = {
                    Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    }

    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                backgroundColor = hiddenTagPromotionParticipateBlue,
                iconColor = Color.White,
                onBackClick = {
                    handleWebViewBackPress(webView, webviewManager, onBackPressed)
                }
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(innerPadding)
        ) {
            // The factory runs when the view is first attached, which is when the settings, both
            // clients and the manager registration are applied to the remembered WebView.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { _ ->
                    webView.apply {
                        initWithDefaultSettings(this, "InnerPromotionLandingScreen")
                        settings.apply {
                            setLayerType(View.LAYER_TYPE_HARDWARE, null)
                            setDatabaseEnabled(true)
                            loadsImagesAutomatically = true
                            // Remote debugging of web contents is enabled only when the app's
                            // FLAG_DEBUGGABLE bit is set; this is a static call, so it affects
                            // every WebView in the process.
                            WebView.setWebContentsDebuggingEnabled(
                                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                            )
                            blockNetworkLoads = false
                        }

                        this.webViewClient = webViewClient
                        this.webChromeClient = webChromeClient
                        // Paired with the unregisterWebView calls in the back handler and in
                        // onDispose, so the manager releases the view on either exit.
                        webviewManager.registerWebView(this)
                    }
                }
            )
            // Overlays a centered spinner on the web content until the first onPageFinished clears
            // isLoading.
            if(isLoading.value) {
                HTBasicCircleIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
