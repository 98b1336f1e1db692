/*
 * Shows a web page inside a Compose screen with a top app bar, using one remembered WebView that
 * is wired once to the shared clients, a JavaScript bridge and the web view manager. The route
 * only forwards its arguments to the screen. The system back button and the app bar back button
 * both go through one local helper, which steps back through the WebView's history before closing
 * the screen. After each page finishes loading, a one-second delay is followed by a script that,
 * when the page defines pageScroll, calls it as the user nears the bottom.
 */
package com.milenex.myuserblacklist

import android.annotation.SuppressLint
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
import androidx.compose.runtime.rememberCoroutineScope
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Passes all four arguments unchanged to MyUserBlackListScreen.
 */
@Composable
fun MyUserBlackListRoute(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    onBackPressed: () -> Unit,
) {
    MyUserBlackListScreen(
        bottomBarVM = bottomBarVM,
        padding = padding,
        urlString = urlString,
        onBackPressed = onBackPressed,
    )
}

@SuppressLint("JavascriptInterface")
@Composable
fun MyUserBlackListScreen(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // remember keeps the same WebView across recompositions, so the loaded page and its back
    // history survive them.
    val webView = remember { WebView(context) }
    val coroutineScope = rememberCoroutineScope()
    val webViewManager = HTWebViewManager.getInstance(context)
    val screenName = "MyUserBlackListScreen"

    // 자바스크립트 브릿지
    val htJavaScriptBridge = remember {
        HTJavaScriptBridge(screenName)
    }

    // WebViewClient 생성
    val webViewClient = HTWebViewClient(
        screenName = screenName,
        shouldOverrideUrlLoading = { _, request ->
            Log.d(screenName, "URL 요청: ${request?.url}")
            false
        },
        onPageFinished = { pageView, pageUrl ->
            Log.d(screenName, "웹 페이지 로딩 완료")
            coroutineScope.launch {
                // The check runs one second after the page finishes loading, so a pageScroll
                // defined later than that is reported as missing and gets no listener.
                delay(1000L)
                checkIfPageScrollFunction(screenName, pageView) // 스크롤 함수 확인
            }
        },
    )

    // WebChromeClient 생성
    val webChromeClient = HTWebChromeClient(
        screenName = screenName,
    )

    // 웹뷰에 뒤로 갈 페이지가 있으면 뒤로 가고, 없으면 화면을 닫음
    fun handleWebViewBackPress(webView: WebView, onBackPressed: () -> Unit) {
        // Walks back through pages loaded inside the WebView first, and only hands control to
        // onBackPressed when its history is empty.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            onBackPressed()
        }
    }

    // 백 버튼 핸들러
    BackHandler {
        // Intercepts the system back button while this screen is composed, so it follows the same
        // path as the app bar button.
        handleWebViewBackPress(webView, onBackPressed)
    }

    // The Box applies both the caller's padding and the Scaffold's innerPadding, so the page sits
    // below the top bar and inside the outer layout.
    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = {
                    handleWebViewBackPress(webView, onBackPressed)
                },
            )
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // The factory runs only once, so the clients, bridge and registration set here stay
            // attached for the life of the remembered WebView.
            AndroidView(
                factory = { context ->
                    webView.apply {
                        initWithDefaultSettings(this, screenName)
                        this.webViewClient = webViewClient
                        this.webChromeClient = webChromeClient
                        // Page scripts reach the bridge object under the name Bridge.
                        addJavascriptInterface(htJavaScriptBridge, "Bridge")
                        webViewManager.registerWebView(this) // WebView를 WebViewManager에 등록
                        // The URL loads last, after the clients are attached, so the first load
                        // already reports to them and triggers the scroll check.
                        loadUrl(urlString)
                    }
                },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

fun checkIfPageScrollFunction(screenName: String, webView: WebView?) {
    // A null WebView from the page-finished callback ends the check silently.
    webView ?: return

    // The scroll handler waits 100 ms after the last scroll event before testing the bottom. For
    // example, innerHeight 800 + scrollY 1160 + 50 = 2010 is at least a body height of 2000, so
    // pageScroll is called.
    val jsCode = """
        (function() {
            if (typeof pageScroll === 'function') {
                let debounceTimer = null;
                let isProcessingScrollEvent = false;

                window.addEventListener('scroll', function() {
                    if (isProcessingScrollEvent) return;

                    // Debouncing 처리: 이전 타이머가 있으면 취소
                    clearTimeout(debounceTimer);
                    debounceTimer = setTimeout(function() {
                        isProcessingScrollEvent = true;

                        // 스크롤이 하단에 도달했는지 확인 (하단에서 50px 이내)
                        if ((window.innerHeight + window.scrollY + 50) >= document.body.offsetHeight) {
                            pageScroll();
                        }

                        isProcessingScrollEvent = false;
                    }, 100); // 0.1초 딜레이로 debounce
                });

                return true; // pageScroll 함수가 존재함
            } else {
                return false; // pageScroll 함수가 존재하지 않음
            }
        })();
    """.trimIndent()

    // evaluateJavascript returns the script's value as a JSON string, so a boolean true arrives as
    // the text "true". Any other result, including null, is logged as missing.
    webView.evaluateJavascript(jsCode) { result ->
        if (result == "true") {
            Log.d(screenName, "pageScroll 함수가 존재하고 스크롤 이벤트가 설정되었습니다.")
        } else {
            Log.d(screenName, "pageScroll 함수가 존재하지 않습니다.")
        }
    }
}
