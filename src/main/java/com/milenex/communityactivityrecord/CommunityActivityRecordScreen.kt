/*
 * Shows a web page in a WebView and links it to native navigation and back handling. The route
 * composable turns the page's third integer into a CommunityType before it hands off to the screen
 * composable. The screen builds one remembered WebView, sets up a JavaScript bridge named
 * "Bridge", the client callbacks and back handling, and loads urlString inside the AndroidView
 * factory. After each page finishes loading, a coroutine waits one second and then injects a
 * script that ties scroll events to the page's pageScroll function. Back presses from the system
 * or the top bar step back through WebView history first and call onBackPressed only when there is
 * none left.
 */
package com.milenex.communityactivityrecord

import android.annotation.SuppressLint
import android.content.Context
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
import com.milenex.data.CommunityType
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Used both as the log tag and as the screenName passed to the bridge and both clients.
 */
private const val TAG = "CommunityActivityRecordScreen"

@Composable
fun CommunityActivityRecordRoute(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    moveToCommunityWrite: (Int, Int, CommunityType) -> Unit,
    moveToPersonalChat: () -> Unit,
    moveToTradeChat: () -> Unit,
    moveToChatList: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // 세 번째 값을 CommunityType으로 변환할 수 있을 때만 전달
    val onMoveToCommunityWrite: (Int, Int, Int) -> Unit = remember(moveToCommunityWrite) {
        { first: Int, second: Int, typeValue: Int ->
            val type = CommunityType.fromValue(typeValue)
            // When fromValue returns null, the call is dropped silently and no navigation happens.
            if (type != null) {
                moveToCommunityWrite(first, second, type)
            }
        }
    }
    CommunityActivityRecordScreen(
        bottomBarVM = bottomBarVM,
        padding = padding,
        urlString = urlString,
        moveToCommunityWrite = onMoveToCommunityWrite,
        moveToPersonalChat = moveToPersonalChat,
        moveToTradeChat = moveToTradeChat,
        moveToChatList = moveToChatList,
        onBackPressed = onBackPressed,
    )
}

@SuppressLint("JavascriptInterface")
@Composable
fun CommunityActivityRecordScreen(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    moveToCommunityWrite: (Int, Int, Int) -> Unit,
    moveToPersonalChat: () -> Unit,
    moveToTradeChat: () -> Unit,
    moveToChatList: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // 1) 공통 Context, Scope
    val context = LocalContext.current
    // The scope is tied to this composition, so pending page-finish checks are cancelled when the
    // screen leaves.
    val coroutineScope = rememberCoroutineScope()

    // 2) WebView 생성
    val webView = remember { WebView(context) }

    // 3) HTWebViewManager
    val gameWebViewManager = HTWebViewManager.getInstance(context)

    // 4) 콜백 함수 (JS Bridge, WebViewClient, WebChromeClient)
    val jsBridge = remember {
        // Remembered without keys, so the bridge keeps the moveToCommunityWrite and moveToChatList
        // lambdas from the first composition.
        HTJavaScriptBridge(
            screenName = TAG,
            modifyAction = { first, second, typeValue -> moveToCommunityWrite(first, second, typeValue) },
            myChatListAction = { moveToChatList() },
        )
    }

    val webViewClient: (WebView?, WebResourceRequest?) -> Boolean = remember {
        { _, request ->
            Log.d(TAG, "URL 요청: ${request?.url}")
            // Returning false lets the WebView load every requested URL itself; this callback only
            // logs.
            false
        }
    }

    val onPageFinished: (WebView?, String?) -> Unit = remember(coroutineScope) {
        { view, _ ->
            Log.d(TAG, "웹 페이지 로딩 완료")
            // Every page finish launches its own delayed check, so each newly loaded document gets
            // the scroll hook.
            coroutineScope.launch {
                // 1초 후 pageScroll 함수 확인
                delay(1000)
                // The one-second wait gives the page's scripts time to define pageScroll before
                // the check runs.
                checkIfPageScrollFunction(TAG, view)
            }
        }
    }

    // 객체들을 묶어서 관리
    val finalWebViewClient = HTWebViewClient(
        screenName = TAG,
        shouldOverrideUrlLoading = webViewClient,
        onPageFinished = onPageFinished
    )

    val finalWebChromeClient = HTWebChromeClient(
        screenName = TAG
    )

    // Shared by BackHandler and the top bar's back button, so both behave the same way.
    val onBackAction: () -> Unit = remember(webView, onBackPressed) {
        {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                onBackPressed() // 더 이상 뒤로 갈 곳이 없으면 상위 콜백
            }
        }
    }

    // AndroidView factory
    val factory: (Context) -> WebView = remember(
        webView, finalWebViewClient, finalWebChromeClient, jsBridge, gameWebViewManager, urlString
    ) {
        { _ ->
            webView.apply {
                // AndroidView calls the factory only when it first creates the view, so this setup
                // and the load below run once per view creation, not on recomposition.
                initWithDefaultSettings(TAG)
                this.webViewClient = finalWebViewClient
                webChromeClient = finalWebChromeClient
                // The bridge object becomes reachable from page JavaScript as window.Bridge.
                addJavascriptInterface(jsBridge, "Bridge")

                // 매니저에 WebView 등록
                gameWebViewManager.registerWebView(this)

                // Because the load happens only in the factory, a later change to urlString does
                // not reload an existing view.
                loadUrl(urlString)
            }
        }
    }

    // 5) 시스템 뒤로가기 처리
    BackHandler(onBack = onBackAction)

    // UI
    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = onBackAction,
            )
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            AndroidView(
                factory = factory,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

// pageScroll 함수가 있으면 하단 도달 시 호출하도록 스크롤 이벤트를 등록
fun checkIfPageScrollFunction(tag: String, webView: WebView?) {
    // Each scroll restarts a 100 ms timer, and when it fires it calls pageScroll if the viewport
    // bottom is within 50px of the body height. For example, with innerHeight 800, scrollY 1160
    // and body 2000, 800+1160+50=2010 ≥ 2000, so pageScroll runs.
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
            // evaluateJavascript returns the result JSON-encoded, so a boolean true arrives as the
            // string "true"; any other result goes to the else branch.
            Log.d(tag, "pageScroll 함수가 존재하고 스크롤 이벤트가 설정되었습니다.")
        } else {
            Log.d(tag, "pageScroll 함수가 존재하지 않습니다.")
        }
    }
}
