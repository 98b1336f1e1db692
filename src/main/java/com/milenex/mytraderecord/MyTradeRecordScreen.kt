/*
 * Shows a web page in a WebView inside a Compose Scaffold whose top bar has a back button. The
 * route forwards its arguments to the screen, which builds one remembered WebView, attaches its
 * clients and a JavaScript bridge, registers it with the shared manager and loads the URL in the
 * AndroidView factory. After each page finishes loading, it waits one second and then injects a
 * script that calls the page's pageScroll when the user scrolls near the bottom. Both the system
 * back gesture and the top bar button step back through WebView history before leaving the screen.
 */
package com.milenex.mytraderecord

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

@Composable
fun MyTradeRecordRoute(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString : String,
    moveToPersonalChat: () -> Unit,
    moveToTradeChat: () -> Unit,
    moveToChatList : () -> Unit,
    onBackPressed: () -> Unit,
){
    MyTradeRecordScreen(
        bottomBarVM = bottomBarVM,
        padding = padding,
        urlString = urlString,
        moveToPersonalChat = moveToPersonalChat,
        moveToChatList = moveToChatList,
        onBackPressed = onBackPressed
    )
}

@SuppressLint("JavascriptInterface")
@Composable
fun MyTradeRecordScreen(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString : String,
    moveToPersonalChat: () -> Unit,
    moveToChatList : () -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // Remembering the WebView keeps the same instance, with its history and loaded page, across
    // recompositions, so the factory below configures it only once.
    val webView = remember { WebView(context) }
    val coroutineScope = rememberCoroutineScope()
    val manager = HTWebViewManager.getInstance(context) // WebView 관리자 인스턴스 가져오기


    val screenName = "MyTradeRecordScreen"
    // The bridge is remembered, so it keeps the chat list callback captured in the first
    // composition.
    val javascriptBridge = remember{
        HTJavaScriptBridge(
            screenName = screenName,
            myChatListAction = {moveToChatList()},
        )
    }
    // A new client object is built on every recomposition, but the WebView only gets the one that
    // existed when the factory ran.
    val webViewClient = HTWebViewClient(
        screenName = screenName,
        shouldOverrideUrlLoading = { view, request ->
            Log.d(screenName, "URL 요청: ${request?.url}")
            false
        },
        onPageFinished = { view, url ->
            Log.d(screenName, "웹 페이지 로딩 완료")
            // 페이지 로딩 후 잠시 기다렸다가 pageScroll 함수 확인
            coroutineScope.launch {
                // The one-second wait gives the page's own scripts time to define pageScroll. The
                // coroutine belongs to the composition scope, so it is cancelled if the screen
                // leaves composition first.
                delay(1000)
                checkIfPageScrollFunction(screenName, view)
            }
        }
    )
    val webChromeClient = HTWebChromeClient(screenName = screenName)

    // The system back handler and the top bar button share this, so both follow the same order:
    // WebView history first, then the back stack.
    fun handleWebViewBackPress() {
        if (webView.canGoBack()) {
            webView.goBack() // 필요한 경우에만 WebView 뒤로가기 실행
        } else {
            onBackPressed() // WebView가 아닌 경우 백스택 스크린으로 복귀
        }
    }

    BackHandler {
        handleWebViewBackPress()
    }


    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = { handleWebViewBackPress() }
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ){
            AndroidView(
                factory = {
                    webView.apply {
                        initWithDefaultSettings(webView, screenName)

                        this.webViewClient = webViewClient
                        this.webChromeClient = webChromeClient

                        // Pages reach the bridge as window.Bridge. It is added before loadUrl so
                        // that it is present on the first page loaded.
                        addJavascriptInterface(javascriptBridge, "Bridge")
                        manager.registerWebView(webView) // 생성된 WebView를 매니저에 등록
                        loadUrl(urlString) // 전달받은 URL 로드
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }

    }
}

/**
 * WebView에서 pageScroll 함수가 존재하는지 확인하고, 존재하면 스크롤 이벤트를 설정합니다.
 * @param screenName 로그에 사용될 화면 이름
 * @param webView 스크립트를 실행할 WebView (null이면 아무것도 하지 않음)
 */
fun checkIfPageScrollFunction(screenName: String, webView: WebView?) {
    // The script returns true only when the page defines pageScroll. Its scroll listener is
    // debounced by 100 ms and calls pageScroll when the viewport bottom is within 50 px of the
    // body height. For example, with innerHeight 800, scrollY 1160 and offsetHeight 2000, 800 +
    // 1160 + 50 = 2010 ≥ 2000, so pageScroll runs.
    val javascriptCode = """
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

    // evaluateJavascript hands back the script's result as a JSON string, so a boolean true
    // arrives as the text "true". A null WebView skips the call and nothing is logged.
    webView?.evaluateJavascript(javascriptCode) { result ->
        if (result == "true") {
            Log.d(screenName, "pageScroll 함수가 존재하고 스크롤 이벤트가 설정되었습니다.")
        } else {
            Log.d(screenName, "pageScroll 함수가 존재하지 않습니다.")
        }
    }
}
