/*
 * Shows a web page in a WebView inside a Compose screen with a back-button top bar. The route
 * wrapper first makes the bottom bar and scan button visible, then hands off to the screen. The
 * screen creates one WebView and sets it up inside AndroidView's factory: default settings, the
 * two clients, a JavaScript bridge and registration with a shared manager, then the page load.
 * Back presses step through the WebView's history before leaving the screen, and every finished
 * page load runs a script that hides the element with id side_tab.
 */
package com.milenex.worldscanmap

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.theme.HiddenTagLightBlue
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings

@Composable
fun WorldScanMapRoute(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    param: String,
    onBackPressed: () -> Unit
) {
    // With a constant key, this effect runs once when the route enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = true) {
        bottomBarVM.setBottomBarVisibility(true)
        bottomBarVM.setHideScanFloatingButton(false)
    }

    WorldScanMapScreen(
        padding = padding,
        urlString = urlString,
        param = param,
        onBackPressed = onBackPressed
    )
}

@SuppressLint("JavascriptInterface")
@Composable
fun WorldScanMapScreen(
    padding: PaddingValues,
    urlString: String,
    param: String,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current

    // remember keeps this same WebView across recompositions, so the loaded page and its history
    // survive them.
    val webView = remember { WebView(context) }
    val htWebViewManager = HTWebViewManager.getInstance(context)
    val javaScriptBridge = remember { HTJavaScriptBridge("WorldScanMapScreen") }
    // Returning false lets the WebView load each requested URL itself. onPageFinished fires for
    // every page, so side_tab is also hidden on pages reached by later navigation. A new client is
    // built on each recomposition, but only the one seen by the first factory call is attached.
    val webViewClient = HTWebViewClient(
        screenName = "WorldScanMapScreen",
        shouldOverrideUrlLoading = { view: WebView?, request: WebResourceRequest? ->
            Log.d("WorldScanMapScreen", "URL 요청: ${request?.url}")
            false // WebView가 URL을 로드하도록 허용
        },
        onPageFinished = { view: WebView?, url: String? ->
            // 페이지 로딩 완료 후 수행할 작업
            Log.d("WorldScanMapScreen", "웹 페이지 로딩 완료")
            // JavaScript 실행
            webView.evaluateJavascript("document.getElementById('side_tab').style.display = 'none';") { _ ->
                // JavaScript 실행 결과 처리 (필요 시)
            }
        }

    )
    val webChromeClient = HTWebChromeClient("WorldScanMapScreen")

    //뒤로가기 관련 커스텀 함수
    fun handleWebViewBackPress(
        view: WebView,
        onBackPressed: () -> Unit
    ) {
        // For example, after the page moves from A to B, the first back press returns to A and the
        // second calls onBackPressed.
        if (view.canGoBack()) {
            view.goBack()
        } else {
            onBackPressed()
        }
    }

    //뒤로가기 백핸들러
    BackHandler {
        // The system back gesture and the top bar button call the same function, so both behave
        // the same way.
        handleWebViewBackPress(view = webView, onBackPressed)
    }

    Scaffold(
        topBar = {
            //TopBar 설정
            HTTopAppBar(
                showBackButton = true,
                onBackClick = {
                    handleWebViewBackPress(view = webView, onBackPressed)
                }
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(HiddenTagLightBlue),
            contentAlignment = Alignment.TopStart
        ) {
            //웹 화면
            AndroidView(
                factory = {
                    webView.apply {
                        // The factory runs once for the remembered WebView, so this setup is
                        // applied a single time.
                        initWithDefaultSettings(
                            webView = this,
                            tag = "WorldScanMapScreen"
                        )
                        this.webViewClient = webViewClient
                        this.webChromeClient = webChromeClient

                        // A JavaScript interface only becomes visible to pages loaded after it is
                        // added, so it has to be in place before loadUrl.
                        this.addJavascriptInterface(
                            javaScriptBridge,
                            "Bridge"
                        )
                        htWebViewManager.registerWebView(this)
                        // The two strings are joined with no separator, so "a/map" plus "?id=5"
                        // gives "a/map?id=5". The param must carry its own "?" or "&".
                        loadUrl(urlString + param)
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
            )
        }
    }
}
