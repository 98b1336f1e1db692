/*
 * Shows a history detail web page in an Android WebView inside a Compose Scaffold with a
 * back-button top bar. The route composable only forwards its arguments to the screen. The page
 * URL is built from the index, category, device id and system language. When a page finishes
 * loading, a positive page value reveals a bottom button that calls moveToFakeReport. One second
 * later a script is injected that hooks the page's pageScroll function to scrolling near the
 * bottom. Back presses from the system or the top bar first step back through WebView history and
 * leave the screen only when there is none.
 */
package com.milenex.historydetail

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.SystemCommonData
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun HistoryDetailRoute(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    index: Int,
    iqrCategory: Int,
    data: String,
    page: Int,
    moveToFakeReport: () -> Unit,
    onBackPressed: () -> Unit,
) {
    HistoryDetailScreen(bottomBarVM, padding, index, iqrCategory, data, page, moveToFakeReport, onBackPressed)
}

@SuppressLint("JavascriptInterface")
@Composable
fun HistoryDetailScreen(bottomBarVM: BottomBarVisibityViewModel,
                        padding: PaddingValues, index: Int, iqrCategory: Int,
                        data: String, page: Int,
                        moveToFakeReport: () -> Unit,
                        onBackPressed: () -> Unit){
    val context = LocalContext.current
    // Remembered so the same WebView instance survives recomposition, and back handling and the
    // factory all act on one view.
    val webView = remember {
        WebView(context)
    }
    val scope = rememberCoroutineScope()
    // Starts false on each new composition, is set in onPageFinished and is read below to decide
    // whether the bottom button shows; nothing here resets it to false.
    val isFakeReport = remember { mutableStateOf(false) }
    // Exposed to page JavaScript under the name "Bridge" when the factory runs.
    var javaScriptBridge = remember { HTJavaScriptBridge("HistoryDetailScreen") }
    val webViewManager = HTWebViewManager.getInstance(context)
    // 웹뷰클라이언트,, 웹 크롬 클라이언트 설정
    val webViewClient = HTWebViewClient("HistoryDetailScreen",
        shouldOverrideUrlLoading = { webView, request ->
            // URL 요청을 가로채서 처리, false를 반환하면 로드를 계속함
            Log.d("HistoryDetailScreen", "URL 요청: ${request?.url}")
            false
        },
        onPageFinished = { webView, url ->
            Log.d("CommunityDetailScreen", "웹 페이지 로딩 완료")
            if(page > 0){
                // Runs on every finished page load, including in-WebView navigations, so once page
                // is above zero the button appears after the first load.
                isFakeReport.value = true
            }
            scope.launch {
                // The coroutine lives in the composition's scope, so if the screen leaves
                // composition within this second the check is cancelled and never runs.
                delay(1000)
                // 웹페이지가 로드되면 'pageScroll' 함수가 있는지 확인
                checkIfPageScrollFunction("HistoryDetailScreen", webView)
            }
        }
    )
    val chromeClient = HTWebChromeClient("HistoryDetailScreen")

    //뒤로가기
    BackHandler {
        // Shares the same rule as the top bar's back button, so both behave identically.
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
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // The factory runs only when the view is first created, so clients, the bridge and the
            // URL load are set once. New arguments or a rebuilt webViewClient on recomposition do
            // not reload the page.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = {
                    webView.initWithDefaultSettings("HistoryDetailScreen")
                    webView.webViewClient = webViewClient  // 설정된 WebViewClient 사용
                    webView.webChromeClient = chromeClient  // 설정된 WebChromeClient 사용
                    webView.addJavascriptInterface(javaScriptBridge, "Bridge")
                    webViewManager.registerWebView(webView)

                    val urls =
                        "https://www.app-host.example/history_landing.asp?index=$index&iqrcategory=$iqrCategory&uniqno=${SystemCommonData.getDeviceId(context)}&lang=${SystemCommonData.getSystemLanguage(context)}"

                    webView.loadUrl(urls)
                    webView
                }
            )

            // Drawn after the AndroidView in the Box, so the button overlays the bottom edge of
            // the web content.
            if (isFakeReport.value){
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    shape = RectangleShape,
                    onClick = moveToFakeReport,
                    content = ComposableSingletonsHistoryDetailScreen.errorReportText
                )
            }

        }
    }
}

// Navigates back inside the WebView if possible, otherwise leaves the screen
private fun handleWebViewBackPress(webView: WebView, onBackPressed: () -> Unit) {
    if (webView.canGoBack()) {
        webView.goBack()
        return
    }
    onBackPressed()
}

/**
 * Does nothing when webView is null. Otherwise the script adds a scroll listener debounced to 100
 * ms, calling pageScroll when the viewport bottom is within 50 px of the body height. For example,
 * innerHeight 800 and scrollY 1160 give 800 + 1160 + 50 = 2010, which is at least a body height of
 * 2000, so pageScroll runs.
 */
fun checkIfPageScrollFunction(screenName: String, webView: WebView?) {
    webView?.evaluateJavascript(
        """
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
    ) { result ->
        if (result == "true") {
            // evaluateJavascript hands back the script result as a JSON string, so a true return
            // arrives as the text "true".
            Log.d(screenName, "pageScroll 함수가 존재하고 스크롤 이벤트가 설정되었습니다.")
        } else {
            // Reached for false and for any other result, for example when the script throws or
            // the page is not ready.
            Log.d(screenName, "pageScroll 함수가 존재하지 않습니다.")
        }
    }
}
