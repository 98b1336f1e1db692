/*
 * Shows a web page inside a WebView under a top app bar with a back button. The route function
 * passes its arguments straight to the screen. The screen keeps one remembered WebView and
 * configures it once in the AndroidView factory: it attaches the clients and the script bridge,
 * registers the view with the manager, then loads the URL. System back and the app bar's back
 * button both go through one helper, which steps back through the WebView history before leaving
 * the screen.
 */
package com.milenex.myactivity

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
fun MyActivityRoute(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    onBackPressed: () -> Unit
) {
    MyActivityScreen(
        bottomBarVM = bottomBarVM,
        padding = padding,
        urlString = urlString,
        onBackPressed = onBackPressed
    )
}

@SuppressLint("JavascriptInterface")
@Composable
fun MyActivityScreen(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    // remember keeps the same WebView across recompositions, so page state and history survive,
    // and the factory and both back paths share this instance.
    val webView = remember { WebView(context) }
    val coroutineScope = rememberCoroutineScope()
    
    val htWebViewManager = HTWebViewManager.getInstance(context)

    // WebViewBridge 객체 생성
    val webViewBridge = remember { HTJavaScriptBridge("MyActivityScreen") }
    
    // WebViewClient 생성
    val htWebClient = HTWebViewClient(
        screenName = "MyActivityScreen",
        shouldOverrideUrlLoading = { view, request ->
            Log.d("MyActivityScreen", "URL 요청: ${request?.url}")
            false
        },
        onPageFinished = { view, url ->
            Log.d("MyActivityScreen", "웹 페이지 로딩 완료")
        }
    )
    
    // ChromeClient
    val chromeClient = HTWebChromeClient("MyActivityScreen")
    
    // 뒤로가기 처리
    BackHandler {
        // System back uses the same helper as the app bar button, so both behave alike.
        handleWebViewBackPress(webView, onBackPressed)
    }
    
    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = {
                    handleWebViewBackPress(webView, onBackPressed)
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
            AndroidView(
                factory = { ctx ->
                    webView.apply {
                        initWithDefaultSettings("MyActivityScreen")
                        webViewClient = htWebClient
                        webChromeClient = chromeClient
                        // Page scripts reach webViewBridge under the name "Bridge"; it is added
                        // before loadUrl so the first page can see it.
                        addJavascriptInterface(webViewBridge, "Bridge")
                        htWebViewManager.registerWebView(this)
                        loadUrl(urlString)
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * 웹뷰 뒤로가기 처리
 */
private fun handleWebViewBackPress(
    webView: WebView,
    onBackPressed: () -> Unit
) {
    // After following one link, canGoBack is true and back returns to the first page; a second
    // press finds no history and calls onBackPressed.
    if (webView.canGoBack()) {
        webView.goBack()
    } else {
        onBackPressed()
    }
}
