/*
 * Shows a web page inside a Compose screen with a top app bar and a WebView. The route passes its
 * padding, URL and back callback straight to the screen and does not use the bottom bar view
 * model. The WebView is configured in the AndroidView factory with the clients, a JavaScript
 * bridge exposed to pages as "Bridge" and registration with the shared manager, and then it loads
 * the URL. Both the system back gesture and the app bar back button call one helper, which steps
 * back through the WebView history before it leaves the screen.
 */
package com.milenex.genuinestore

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings

@Composable
fun GenuineStoreRoute(
    bottomBarVM : BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    onBackPressed: () -> Unit
) {
    GenuineStoreScreen(padding, urlString, onBackPressed)
}

@SuppressLint("JavascriptInterface")
@Composable
fun GenuineStoreScreen(
    padding: PaddingValues,
    urlString: String,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current

    // remember keeps the same WebView across recompositions, so its loaded page and history stay
    // in place.
    val webView = remember { WebView(context) }
    val webViewManager: HTWebViewManager = HTWebViewManager.getInstance(context)
    val javascriptBridge = remember {
        HTJavaScriptBridge("GenuineStoreScreen")
    }
    // onPageFinished runs for every finished page, including pages reached by going back, so
    // side_tab is hidden each time. Returning false from shouldOverrideUrlLoading keeps every link
    // inside this WebView.
    val webviewClient = HTWebViewClient(
        screenName = "GenuineStoreScreen",
        shouldOverrideUrlLoading = { _, request: WebResourceRequest? ->
            // 외부 URL 처리
            Log.d("GenuineStoreScreen", "URL 요청: ${request?.url.toString()}")
            false  // WebView가 이 URL을 처리하도록 설정
        },
        onPageStarted = { _: WebView?, _: String?, _: Bitmap? ->
            // 페이지 로딩 시작
        },
        onPageFinished = { _, _ ->
            // 웹 페이지 로딩 완료
            Log.d("GenuineStoreScreen", "웹 페이지 로딩 완료")
            webView.evaluateJavascript("document.getElementById('side_tab').style.display = 'none';"){}
        }
    )
    val webChromeClient = HTWebChromeClient(
        screenName = "GenuineStoreScreen"
    )
    BackHandler {
        handleWebViewBackPress(webView, webViewManager, onBackPressed)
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
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // The factory runs when the view is first created, and loadUrl is called last so the
            // clients and bridge are attached before the first request.
            AndroidView(
                factory = { _ ->
                    webView.apply {
                        initWithDefaultSettings(tag = "GenuineStoreScreen")
                        this.webViewClient = webviewClient
                        this.webChromeClient = webChromeClient
                        addJavascriptInterface(javascriptBridge, "Bridge")
                        // This registration is undone only in handleWebViewBackPress, just before
                        // the screen is left.
                        webViewManager.registerWebView(this)
                        loadUrl(urlString)
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

private fun handleWebViewBackPress(
    webView: WebView,
    webViewManager: HTWebViewManager,
    onBackPressed: () -> Unit
) {
    // Example: after following two links, the first two back presses each return one page, and the
    // third leaves the screen.
    if (webView.canGoBack()) {
        webView.goBack()
    } else {
        webViewManager.unregisterWebView(webView)
        onBackPressed()
    }
}
