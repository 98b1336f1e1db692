/*
 * Shows an event web page inside a Compose scaffold with a top bar that has a back button.
 * EventRoute makes the bottom bar and scan button visible, then hands off to EventScreen.
 * EventScreen builds one remembered WebView, attaches logging clients and a JavaScript bridge
 * named "Bridge" that calls moveToMyPage, registers the view with the shared HTWebViewManager and
 * loads urlString. The system back key and the top bar back button both go through
 * handleWebViewBackPress. When the screen leaves composition, the view is unregistered and
 * destroyed.
 */
package com.milenex.events

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.EventType
import com.milenex.data.LoginType
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings

@Composable
fun EventRoute(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    eventType: EventType,
    urlString: String,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    onBackPressed: () -> Unit,
) {
    // The key never changes, so this runs once when the route enters composition and not again on
    // recomposition.
    LaunchedEffect(true) {
        bottomBarVM.setBottomBarVisibility(true)
        bottomBarVM.setHideScanFloatingButton(false)
    }

    EventScreen(
        padding, eventType, urlString, moveToMyPage, moveToLogin, moveToSignUp,
        onBackPressed = onBackPressed
    )
}

@SuppressLint("JavascriptInterface")
@Composable
fun EventScreen(
    padding: PaddingValues,
    eventType: EventType,
    urlString: String,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    val WEB_TAG = "EventScreen"

    // Keeping one instance across recompositions preserves the loaded page and its history; a
    // fresh WebView would start blank.
    val webView = remember {
        WebView(context) // WebView를 한 번만 생성
    }

    val webViewManager = HTWebViewManager.getInstance(context)

    // The bridge is remembered, so it keeps the moveToMyPage lambda from the first composition.
    val javaScriptBridge = remember {
        HTJavaScriptBridge(
            screenName = WEB_TAG,
            myPageAction = {
                moveToMyPage()
            }
        )
    }

    // Returning false lets the WebView load every requested URL itself. After each page finishes,
    // script hides the element with id side_tab.
    val webViewClient = HTWebViewClient(
        screenName = WEB_TAG,
        shouldOverrideUrlLoading = { view, request ->
            Log.d(WEB_TAG, "URL 요청: ${request?.url}")
            false
        },
        onPageFinished = { view, url ->
            Log.d(WEB_TAG, "웹 페이지 로딩 완료")
            webView.evaluateJavascript("document.getElementById('side_tab').style.display = 'none';") { }
        }
    )

    val webChromaClient = HTWebChromeClient(
        screenName = WEB_TAG
    )

    BackHandler {
        handleWebViewBackPress(webView, webViewManager, onBackPressed)
    }

    // The view is unregistered first so the manager no longer holds it once destroy() runs.
    DisposableEffect(webView) {
        onDispose {
            webViewManager.unregisterWebView(webView)
            webView.destroy()
        }
    }

    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = {
                    handleWebViewBackPress(webView, webViewManager, onBackPressed)
                }
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // The factory runs only when the view is first attached, so setup, registration and
            // loadUrl happen once; a later urlString change does not reload.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = {
                    webView.initWithDefaultSettings(tag = WEB_TAG)
                    webView.webViewClient = webViewClient
                    webView.webChromeClient = webChromaClient
                    webView.addJavascriptInterface(javaScriptBridge, "Bridge")

                    // WebView를 WebViewManager에 등록
                    webViewManager.registerWebView(webView)
                    webView.loadUrl(urlString)

                    webView
                }
            )
        }
    }
}

/**
 * WebView 백 버튼 처리
 */
private fun handleWebViewBackPress(
    webView: WebView,
    webViewManager: HTWebViewManager,
    onBackPressed: () -> Unit
) {
    // Example: after moving from page A to page B, the first back press returns to A, and the
    // second leaves the screen.
    if (webView.canGoBack()) {
        webView.goBack()
    } else {
        // WebView를 분리하고 추가로 백 버튼 처리
        webViewManager.unregisterWebView(webView)
        onBackPressed()
    }
}
