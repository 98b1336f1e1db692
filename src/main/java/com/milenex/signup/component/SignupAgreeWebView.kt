/*
 * Shows a signup terms page in Compose through one WebView that is kept across recompositions. The
 * factory installs the clients and a JavaScript bridge named "Bridge", registers the WebView with
 * the manager, then loads the URL. After each page load, a script links the page's close element
 * to the bridge. System back steps through WebView history first and leaves only when no history
 * remains.
 */
package com.milenex.signup.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings

@SuppressLint("JavascriptInterface")
@Composable
fun SignupAgreeWebView(
    loadUrl: String,
    onBackPressed: () -> Unit
) {
    val context: Context = LocalContext.current

    // Remembered so every recomposition, client callback and the back handler refer to the same
    // WebView instance.
    val webView = remember { WebView(context) }

    val webViewManager = HTWebViewManager.getInstance(context)

    val screenName = "SignUpWebViewScreen"

    // The closeTerms callback calls onBackPressed directly, so closing from the page skips the
    // history check and unregistering done by the back handler.
    val bridge = remember {
        HTJavaScriptBridge(
            screenName = screenName,
            closeTerms = {
                onBackPressed()
            }
        )
    }

    // Returning false lets the WebView load each requested URL itself, and the script does nothing
    // when the page has no .notice_close element.
    val htWebViewClient = HTWebViewClient(
        screenName = screenName,
        shouldOverrideUrlLoading = { view, request ->
            Log.d(screenName, "URL 요청: ${request?.url}")
            false
        },
        onPageFinished = { view, url ->
            Log.d(screenName, "웹 페이지 로딩 완료")

            val script = """
                if (document.querySelector('.notice_close')) {
                    document.querySelector('.notice_close').onclick = function() {
                        window.Bridge.closeTerms();
                    };
                }
            """.trimIndent()

            webView.evaluateJavascript(script, null)

        }
    )

    val htWebChromeClient = HTWebChromeClient(
        screenName = screenName
    )

    /**
     * WebView 뒤로가기 처리하는 함수
     * 내부 히스토리가 있다면 [WebView.goBack] 호출 및 이벤트 소모
     * 히스토리가 없다면 현재 WebView 정리 및 [proceedWithBack] 호출
     *
     * @param webView 관리 중인 [WebView] 인스턴스
     * @param webViewManager WebView 생명주기 관리자 인스턴스
     * @param proceedWithBack 객체 정리 및 히스토리가 없을 경우 수행할 실제 뒤로가기 동작
     */
    fun handleWebViewBackPress(
        webView: WebView,
        webViewManager: HTWebViewManager,
        proceedWithBack: () -> Unit
    ) {
        // When history exists, back only goes one page back and onBackPressed is not called.
        if (webView.canGoBack()) {
            webView.goBack()
        }else{
            webViewManager.unregisterWebView(webView)
            proceedWithBack()
        }
    }

    BackHandler(enabled = true) {
        handleWebViewBackPress(webView, webViewManager, onBackPressed)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The bridge is added before loadUrl, so the first page can already reach window.Bridge.
        AndroidView(
            factory = {
                webView.initWithDefaultSettings(screenName)
                webView.webViewClient = htWebViewClient
                webView.webChromeClient = htWebChromeClient
                webView.addJavascriptInterface(bridge, "Bridge")
                webViewManager.registerWebView(webView)
                webView.loadUrl(loadUrl)
                webView
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
