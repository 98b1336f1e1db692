/*
 * Shows a notice web page in a Compose screen. NoticeRoute makes the bottom bar and scan button
 * visible, then hands the URL and back callback to NoticeScreen. NoticeScreen keeps one remembered
 * WebView, sets up its clients and a JavaScript bridge, registers it with the shared
 * HTWebViewManager and loads the URL when the view is created. The system back gesture and the top
 * bar back button both use the same history-aware handler.
 */
package com.milenex.notice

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.designsystem.R as designR
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings

@Composable
fun NoticeRoute(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    onBackPressed: () -> Unit,
) {
    // Keyed on the constant true, so it runs once when the route enters composition and not on
    // each recomposition.
    LaunchedEffect(true) {
        bottomBarVM.setBottomBarVisibility(true)
        bottomBarVM.setHideScanFloatingButton(false)
    }
    NoticeScreen(
        padding = padding,
        urlString = urlString,
        onBackPressed = onBackPressed
    )
}

@SuppressLint("JavascriptInterface")
@Composable
fun NoticeScreen(
    padding: PaddingValues,
    urlString: String,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    // remember keeps one WebView across recompositions, so page state and history survive, and the
    // back handler and the AndroidView factory act on the same instance.
    val webView = remember { WebView(context) }
    val webViewManager = HTWebViewManager.getInstance(context)
    val screenName = "NoticeScreen"
    val bridge = remember { HTJavaScriptBridge(screenName) }

    // 뒤로가기 처리 함수
    fun handleWebViewBackPress(webView: WebView, manager: HTWebViewManager, onBackPressed: () -> Unit) {
        // Back steps through web history first; only on the first page is the view unregistered
        // from the manager before the screen is left.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            manager.unregisterWebView(webView)
            onBackPressed()
        }
    }

    // Returning false from shouldOverrideUrlLoading lets the WebView load each requested link
    // itself.
    val webViewClient = HTWebViewClient(
        screenName = screenName,
        shouldOverrideUrlLoading = { view, request ->
            Log.d(screenName, "URL 요청: ${request?.url}")

            return@HTWebViewClient false
        },
        onPageFinished = { view, _ ->
            Log.d(screenName, "웹 페이지 로딩 완료")
        }
    )
    val webChromeClient = HTWebChromeClient(screenName)

    BackHandler {
        handleWebViewBackPress(webView, webViewManager, onBackPressed)
    }
    Scaffold(
        topBar = {
            HTTopAppBar(
                titleRes = designR.string.whole_text_bottom_menu_etc_notice,
                showBackButton = true,
                onBackClick = { handleWebViewBackPress(webView, webViewManager, onBackPressed) }
            )
        },
    ) { innerPadding ->
        Box(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(innerPadding)
        ) {
            // The factory runs when the AndroidView is first created, so setup and loading happen
            // once. The bridge is added before loadUrl because an injected interface becomes
            // visible to page scripts only from the next page load.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx ->
                    webView.initWithDefaultSettings(screenName)
                    webView
                        .apply {
                            this.webViewClient = webViewClient
                            this.webChromeClient = webChromeClient
                            addJavascriptInterface(bridge, "Bridge")
                        }
                        .also {
                            webViewManager.registerWebView(it)
                        }
                        // load Url
                        .also {
                            it.loadUrl(urlString)
                        }
                },
            )
        }
    }
}
