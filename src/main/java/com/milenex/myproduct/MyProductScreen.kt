/*
 * Shows a web page inside a Compose screen with a top bar, and sends back presses through the
 * WebView's own history before handing them to the caller. One WebView instance is remembered
 * across recompositions and set up once in the AndroidView factory: clients, a JavaScript bridge
 * named "Bridge" that passes landing-page actions to moveToDetail, registration with the manager,
 * and then the URL load. When a page finishes loading, a coroutine waits one second and then
 * injects a script that adds a debounced scroll listener. The system back handler and the top
 * bar's back button share the same back logic.
 */
package com.milenex.myproduct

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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun MyProductRoute(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    moveToDetail: (boardIdx: Int, dataIdx: Int, regdate: String, roomIdx: Int) -> Unit,
    onBackPressed: () -> Unit
) {

    // MyProductRoute passes every argument unchanged to the screen.
    MyProductScreen(
        bottomBarVM = bottomBarVM,
        padding = padding,
        urlString = urlString,
        moveToDetail = moveToDetail,
        onBackPressed = onBackPressed
    )
}

@SuppressLint("JavascriptInterface")
@Composable
fun MyProductScreen(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    moveToDetail: (boardIdx: Int, dataIdx: Int, regdate: String, roomIdx: Int) -> Unit,
    onBackPressed: () -> Unit
) {

    val TAG = "MyProductScreen"
    val context = LocalContext.current
    // remember keeps this WebView across recompositions, so the loaded page and its history
    // survive. The factory below configures this instance instead of creating a new one.
    val webView = remember { WebView(context) }
    val scope = rememberCoroutineScope()
    // This lookup runs on every recomposition, but its result is used only inside the factory.
    val webViewManager = HTWebViewManager.getInstance(context)


    // The bridge is remembered so that addJavascriptInterface receives one stable object. The four
    // values from the page reach moveToDetail in the same order.
    val jsBridge = remember {
        HTJavaScriptBridge(
            screenName = TAG,
            landingPageAction = { boardIdx, dataIdx, regdate, roomIdx  ->
                moveToDetail(boardIdx, dataIdx, regdate, roomIdx)
            }
        )
    }

    // **Compose 백핸들러 추가**
    BackHandler {
        // Going through the shared helper means WebView history is used up before onBackPressed
        // runs.
        handleWebViewBackPress(webView, onBackPressed)
    }

    // **Scaffold로 전체 레이아웃 관리**
    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true, // **홈 스크린 아이콘 표시**
                onBackClick = {
                    handleWebViewBackPress(webView, onBackPressed)
                }
            )
        },
        content = { innerPadding ->
            // Scaffold 내부 AndroidView 배치
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)       // Composable의 padding 매개변수 적용
                    .padding(innerPadding)  // Scaffold에서 전달받은 padding 적용
            ) {
                // 웹뷰를 보여주는 AndroidView
                AndroidView(
                    factory = {
                        // WebView 초기화
                        webView.initWithDefaultSettings(TAG)
                        webView.webViewClient = HTWebViewClient(
                            screenName = TAG,
                            shouldOverrideUrlLoading = { view, request ->
                                // URL 요청 로그 및 제어
                                Log.d(TAG, "URL 요청: ${request?.url}")
                                false // 기본 동작 유지
                            },
                            onPageFinished = { view, url ->
                                Log.d("CommunityDetailScreen", "웹 페이지 로딩 완료")
                                scope.launch {
                                    // The one-second wait gives page scripts time to define
                                    // pageScroll. If the page defines it later than that, the
                                    // check returns false and no listener is added. Because scope
                                    // belongs to this composition, the pending check is cancelled
                                    // if the screen leaves.
                                    delay(1000L)
                                    checkIfPageScrollFunction(TAG, view)
                                }
                            }
                        )
                        webView.webChromeClient = HTWebChromeClient(
                            screenName = TAG
                        )
                        // JavaScriptBridge 추가
                        webView.addJavascriptInterface(jsBridge, "Bridge")
                        // WebViewManager에 등록
                        webViewManager.registerWebView(webView)
                        // URL 로드
                        webView.loadUrl(urlString)
                        webView

                    },
                    modifier = Modifier
                        .fillMaxSize()
                )
            }
        }
    )
}


/**
 * **Custom back press handling:**
 * - If the WebView can go back, navigates back within WebView.
 * - Otherwise, invokes the provided [onBackPressed] callback.
 */
private fun handleWebViewBackPress(
    webView: WebView,
    onBackPressed: () -> Unit
) {
    // For example, after the user follows one link from the first page, the first back press
    // returns to that page and the second calls onBackPressed.
    if (webView.canGoBack()) {
        webView.goBack()
    } else {
        // 웹뷰가 더 이상 뒤로 갈 수 없을 때 콜백 호출
        onBackPressed()
    }
}

/**
 * With a null webView nothing runs and the callback never fires. The script returns a boolean,
 * which evaluateJavascript delivers as JSON text, so success arrives as the string "true".
 */
fun checkIfPageScrollFunction(screenName: String, webView: WebView?){

    // Each scroll event restarts a 100 ms timer, and pageScroll runs only when the timer fires.
    // For example, with innerHeight 800, scrollY 1160 and body height 2000, the check is 800 +
    // 1160 + 50 = 2010 ≥ 2000, so pageScroll is called.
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
        if(result == "true"){
            Log.d(screenName, "pageScroll 함수가 존재하고 스크롤 이벤트가 설정되었습니다.")
        }else{
            // Any result other than the exact string "true" ends up here, including "false".
            Log.d(screenName, "pageScroll 함수가 존재하지 않습니다.")
        }
    }
}
