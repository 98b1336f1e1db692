/*
 * Shows a bookmark page in a WebView under a top app bar, with back presses from the system and
 * the app bar both walking WebView history first. BookMarkRoute hands its padding, URL and
 * navigation callbacks to BookMarkScreen. The screen keeps one remembered WebView and attaches the
 * settings, clients and a JavaScript bridge to it in the AndroidView factory, then registers it
 * with the manager and loads the URL. Every finished page load starts a coroutine that waits a
 * second and injects a script tying scroll-to-bottom to the page's own pageScroll function.
 */
package com.milenex.bookmark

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
import com.milenex.data.LoginType
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Navigation entry point; passes the padding, URL and callbacks to BookMarkScreen in the same
 * order it receives them.
 */
@Composable
internal fun BookMarkRoute(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String?) -> Unit,
    moveToPersonalChat: () -> Unit,
    moveToTradeChat: () -> Unit,
    moveToChatList: () -> Unit,
    onBackPressed: () -> Unit,
) {

    BookMarkScreen(padding,urlString, moveToMyPage, moveToLogin, moveToSignUp, moveToPersonalChat, moveToTradeChat, moveToChatList,  onBackPressed)
}
@SuppressLint("JavascriptInterface")
@Composable
internal fun BookMarkScreen(
    padding: PaddingValues,
    urlString: String,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String?) -> Unit,
    moveToPersonalChat: () -> Unit,
    moveToTradeChat: () -> Unit,
    moveToChatList: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Remembering the WebView keeps one instance across recompositions, so the back handler, the
    // app bar and the view inserted by AndroidView all act on the same history.
    val webView = remember { WebView(context) }
    val webManager = HTWebViewManager.getInstance(context )
    // JavaScriptBridge 생성
    val bridge = remember {
        // The page reaches this object as "Bridge", and its callbacks lead to my page and the chat
        // list; because it is remembered, it keeps the callbacks from the first composition.
        HTJavaScriptBridge(
            screenName = "BookMarkScreen",
            myPageAction = { moveToMyPage() },
            myChatListAction = { moveToChatList() },
        )

    }
    // A new client is built on every recomposition, but only the one from the composition in which
    // the factory ran is attached; returning false lets the WebView load every requested URL
    // itself.
    val webViewClient =
        HTWebViewClient(
            "BookMarkScreen",
            shouldOverrideUrlLoading = { view, request ->
                Log.d("BookMarkScreen", "URL 요청: ${request?.url}")
                false
            },
            onPageFinished = { view, _ ->
                Log.d("BookMarkScreen", "웹 페이지 로딩 완료")

                // WebView에서 JavaScript 실행
                coroutineScope.launch {
                    // The wait gives the page's scripts time to define pageScroll before the
                    // check; the coroutine belongs to rememberCoroutineScope, so it is cancelled
                    // if the screen leaves composition.
                    delay(1_000)
                    checkIfPageScrollFunction("BookMarkScreen", view)
                }
            }
        )
    // WebChromeClient
    val webChromeClient =
        HTWebChromeClient("BookMarkScreen")

    // 뒤로가기 처리를 위한 함수
    fun handleWebViewBackPress(webView: WebView, onBackPressed: () -> Unit) {
        // With history present, only the WebView steps back; the screen itself is popped through
        // onBackPressed once the history is empty.
        if (webView.canGoBack()) {
            webView.goBack() // 웹뷰에 히스토리 있으면 뒤로가기
        } else {
            onBackPressed() // 없으면 onBackPressed 호출
        }
    }

    BackHandler {
        handleWebViewBackPress(webView, onBackPressed)
    }
    Scaffold(

        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = {handleWebViewBackPress(webView, onBackPressed)}
            )
        }
    ) {
                        // Both the outer padding and the Scaffold's inner padding are applied, so
                        // the content clears the top bar as well as the caller's insets.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(padding)
                                .padding(it),
                            contentAlignment = Alignment.TopStart

                        ) {
                            // The factory runs once when the view is first inserted; the bridge is
                            // added before loadUrl so that the first page already sees it.
                            AndroidView(
                                factory = {
                                    // WebView 초기화는 이 시점에 단 한 번만 수행
                                    webView.initWithDefaultSettings("BookMarkScreen")
                                    // 클라이언트/크롬 클라이언트 설정
                                    webView.webViewClient = webViewClient
                                    webView.webChromeClient = webChromeClient
                                    webView.addJavascriptInterface(bridge,"Bridge")
                                    // WebView 등록
                                    webManager.registerWebView(webView)
                                    webView.loadUrl(urlString)
                                    webView
                                },
                                modifier = Modifier.fillMaxSize()
                            )
                        }

            }


}

/**
 * A 100 ms debounce means only a scroll pause runs the check; e.g. innerHeight 800 + scrollY 1160
 * + 50 = 2010 ≥ offsetHeight 2000 calls pageScroll. evaluateJavascript delivers the script's
 * boolean as the JSON text "true" or "false", and a null webView skips the injection.
 */
fun checkIfPageScrollFunction(screenName: String, webView: WebView?) {
    // 디바운싱을 적용한 pageScroll 실행 스크립트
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


    // `evaluateJavascript`를 사용하여 화면 식별자(screenName)를 포함한 로그 출력
    webView?.evaluateJavascript(
        jsCode
    ) { hasPageScroll ->
        if (hasPageScroll == "true") {
            // pageScroll 함수가 존재하고 스크롤 이벤트가 설정된 경우
            Log.d(screenName, "pageScroll 함수가 존재하고 스크롤 이벤트가 설정되었습니다.")
        } else {
            // pageScroll 함수가 존재하지 않는 경우
            Log.d(screenName, "pageScroll 함수가 존재하지 않습니다.")
        }
    }
}
