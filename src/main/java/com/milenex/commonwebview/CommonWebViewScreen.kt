/*
 * Hosts a web page inside a Compose screen and links it to app navigation. CommonWebViewRoute
 * passes its arguments unchanged to CommonWebViewScreen, which keeps one remembered WebView,
 * attaches a client that routes URL requests, a chrome client that turns JavaScript alert and
 * confirm into in-app dialogs, and a JavaScript bridge exposed as "Bridge", then registers the
 * view with the shared manager and loads the start URL. Dialog flags, messages and the pending
 * JsResult live in Compose state shared by the chrome callbacks and the dialog buttons. Back, from
 * the system or the top bar, walks WebView history first and unregisters and leaves only when none
 * is left. After each page finishes, the title follows the URL and, one second later, a script
 * hooks a bottom-of-page scroll callback.
 */
package com.milenex.commonwebview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.JsResult
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.milenex.data.LoginType
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.URISyntaxException

@Composable
fun CommonWebViewRoute(
    padding: PaddingValues,
    urlString: String,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    moveToPersonalChat: (String) -> Unit,
    moveToChatList: () -> Unit,
    onBackPressed: () -> Unit
) {
    CommonWebViewScreen(
        padding = padding,
        urlString = urlString,
        moveToMyPage = moveToMyPage,
        moveToLogin = moveToLogin,
        moveToSignUp = moveToSignUp,
        moveToPersonalChat = moveToPersonalChat,
        moveToChatList = moveToChatList,
        onBackPressed = onBackPressed
    )
}


@SuppressLint("JavascriptInterface")
@Composable
fun CommonWebViewScreen(
    padding: PaddingValues,
    urlString: String,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    moveToPersonalChat: (String) -> Unit,
    moveToChatList: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // Used as the log tag and handed to the clients and bridge, so each screen logs under its own
    // start URL.
    val screenName = "CommonWebViewScreen/$urlString"
    // Remembered so the same WebView, with its history and loaded page, survives recomposition;
    // the AndroidView factory configures this instance rather than creating one.
    val webView = remember { WebView(context) }
    val scope = rememberCoroutineScope()
    val manager = HTWebViewManager.getInstance(context)

    // Alert and confirm each have a flag and a message, but share one pendingResult, so only the
    // most recently stored JsResult is answered by a dialog button.
    val showAlert = remember { mutableStateOf(false) }
    val alertMessage = remember { mutableStateOf<String?>(null) }
    val showConfirm = remember { mutableStateOf(false) }
    val confirmMessage = remember { mutableStateOf<String?>(null) }
    val pendingResult = remember { mutableStateOf<JsResult?>(null) } // JavaScript의 결과 객체
    // Stays on the empty-menu title until the first page finishes loading.
    val titleResId = remember { mutableIntStateOf(R.string.whole_text_bottom_menu_empty) }

    // 현재 URL에 맞는 상단 타이틀 설정
    fun updateTitle(url: String) {
        // Substring match anywhere in the URL, first branch wins: a URL containing "/event" gets
        // the event title even if it also contains the magazine path; anything else falls back to
        // the empty title.
        titleResId.intValue = when {
            "/event" in url -> R.string.whole_title_event
            "/magazine/plusContentsTotal" in url -> R.string.promotion_title
            else -> R.string.whole_text_bottom_menu_empty
        }
    }

    // WebView 히스토리가 있으면 뒤로 이동, 없으면 등록 해제 후 화면 종료
    fun handleWebViewBackPress(
        view: WebView,
        manager: HTWebViewManager,
        onBackPressed: () -> Unit
    ) {
        if (view.canGoBack()) {
            view.goBack()
        } else {
            // Unregistered only on the final back, when the screen is actually left.
            manager.unregisterWebView(view)
            onBackPressed()
        }
    }

    when {
        // Confirm is checked before alert, so if both flags were set only the confirm dialog is
        // drawn; each dialog is drawn only while its message is non-null. Confirm answers the
        // page's confirm() with true and dismiss answers it with false.
        showConfirm.value -> {
            confirmMessage.value?.let { message ->
                HTBasicDialog(
                    showCancelButton = true,
                    cancelable = true,
                    onConfirm = {
                        pendingResult.value?.confirm()
                        confirmMessage.value = null
                        showConfirm.value = false
                    },
                    onDismiss = {
                        pendingResult.value?.cancel()
                        confirmMessage.value = null
                        showConfirm.value = false
                    },
                    content = {
                        Text(
                            text = message,
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        )
                    },
                )
            }
        }

        // The alert has a single button, which clears the dialog state and then resolves the
        // stored JsResult so the page script can continue.
        showAlert.value -> {
            alertMessage.value?.let { message ->
                HTBasicDialog(
                    cancelable = true,
                    onConfirm = {
                        alertMessage.value = null
                        showAlert.value = false
                        pendingResult.value?.confirm()
                    },
                    content = {
                        Text(
                            text = message,
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        )
                    },
                )
            }
        }
    }

    // JavaScriptBridge
    val jsBridge = remember {
        // Remembered without keys, so the navigation lambdas captured at first composition are the
        // ones the bridge keeps calling.
        HTJavaScriptBridge(
            screenName = screenName,
            myPageAction = { moveToMyPage() },
            myChatListAction = { moveToChatList() },
            userListChatAction = { coinId, currencyType, nickName ->
                Log.d(
                    "TAG",
                    "[CommonWebViewScreen] userListChatAction($coinId / $currencyType / $nickName)"
                )
            },
            openExternalWebpageAction = { issueUrl ->
                // Chrome Custom Tabs로 열기
                val customTabsIntent = CustomTabsIntent.Builder().build()
                val extras = Bundle().apply {
                    // Sent under the browser headers extra, so the opened tab's request carries
                    // this header.
                    putString("content-type", "text/html; charset=utf-8")
                }
                customTabsIntent.intent.putExtra("com.android.browser.headers", extras)
                customTabsIntent.launchUrl(context, Uri.parse(issueUrl))
            },
            openInternalPageAction = { reformedString ->
                webView.apply {
                    // Adds the missing slash, so "a/b" and "/a/b" load the same path; an empty
                    // string has no first character and loads the root path.
                    if (reformedString.firstOrNull() != '/') {
                        loadUrl("https://www.app-host.example:8030/$reformedString")
                    } else {
                        loadUrl("https://www.app-host.example:8030$reformedString")
                    }
                }
            }
        )
    }

    // Returning true tells the WebView not to load the URL itself; false lets it continue.
    val shouldOverrideUrlLoading = remember(screenName, moveToPersonalChat, context) {
        shouldOverride@{ view: WebView?, request: WebResourceRequest? ->
            val url = request?.url.toString()

            Log.d(screenName, "URL 요청: $url")

            // Checked before the scheme, so a chat URL on any host opens the native chat with the
            // full URL.
            if (url.contains("/messenger/chatting")) {
                moveToPersonalChat(url)
                return@shouldOverride true
            }

            val currentScheme = request?.url?.scheme
            when {
                currentScheme == "http" || currentScheme == "https" -> {
                    // A link to another site opens in the browser, so the bridge stays with the
                    // site this screen opened
                    if (request?.url?.host != Uri.parse(urlString).host) {
                        // A failure to start the viewer is only printed; the request is still
                        // consumed.
                        try {
                            context.startActivity(Intent(Intent.ACTION_VIEW, request?.url))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return@shouldOverride true
                    }
                    // Same host as the start URL: the WebView loads it.
                    false
                }
                else -> {
                    // Non-http schemes are parsed as intent URIs; an unparseable one is dropped by
                    // consuming the request.
                    val intent = try {
                        Intent.parseUri(request?.url?.toString(), Intent.URI_INTENT_SCHEME)
                    } catch (e: URISyntaxException) {
                        return@shouldOverride true
                    }
                    // BROWSABLE plus cleared component and selector limits the launch to
                    // activities that accept links, not a component named inside the URI.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null

                    // Every non-http branch returns true, so the WebView never tries to load these
                    // schemes itself.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                        true
                    } else {
                        // 여기서 외부 앱 실행을 처리
                        try {
                            // Fallback when no activity resolved the parsed intent: try a plain
                            // view of the raw URL.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            true
                        }
                    }
                }
            }
        }
    }

    val onPageFinished = remember(screenName, urlString, scope) {
        { view: WebView?, url: String? ->
            Log.d(screenName, "웹 페이지 로딩 완료")
            // Falls back to the start URL when the callback gives no URL.
            updateTitle(url ?: urlString)
            // The scope belongs to this composition, so leaving the screen cancels a pending
            // scroll check.
            scope.launch {
                delay(1000)
                checkIfPageScrollFunction(screenName, view)
            }
            // Makes the lambda return Unit to match the client's callback type.
            Unit
        }
    }

    // Keyless remember is enough because it only touches remembered state holders.
    val onJsAlert = remember {
        { view: WebView?, url: String?, message: String?, result: JsResult? ->
            alertMessage.value = message
            pendingResult.value = result // JsResult 저장
            showAlert.value = true
            true // 기본 Alert 대신 커스텀 처리
        }
    }

    val onJsConfirm = remember {
        { view: WebView?, url: String?, message: String?, result: JsResult? ->
            confirmMessage.value = message // Confirm 메시지 저장
            pendingResult.value = result // JsResult 저장
            showConfirm.value = true // Confirm 다이얼로그 표시
            true // 기본 Confirm 대신 커스텀 처리
        }
    }

    // WebViewClient 설정
    val webViewClient = HTWebViewClient(
        screenName = screenName,
        shouldOverrideUrlLoading = shouldOverrideUrlLoading,
        onPageFinished = onPageFinished
    )

    // WebChromeClient 설정
    val webChromeClient = HTWebChromeClient(
        screenName = screenName,
        onJsAlert = onJsAlert,
        onJsConfirm = onJsConfirm,
    )

    // System back and the top bar back button share one path, so both walk history before leaving.
    BackHandler(onBack = {
        handleWebViewBackPress(
            view = webView,
            manager = manager,
            onBackPressed = onBackPressed
        )
    })

    // Caller padding is applied first, then the Scaffold's inner padding for the top bar.
    Scaffold(
        topBar = {
            HTTopAppBar(
                titleRes = titleResId.intValue,
                showBackButton = true,
                onBackClick = {
                    handleWebViewBackPress(
                        view = webView,
                        manager = manager,
                        onBackPressed = onBackPressed
                    )
                }
            )
        },
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(innerPadding),
            ) {
                // The factory runs once per AndroidView, so the clients attached are the ones
                // built in the first composition.
                AndroidView(
                    factory = {
                        webView.apply {
                            // Settings, clients and the bridge are set up before loadUrl, so the
                            // first page already has them and sees the interface as "Bridge".
                            initWithDefaultSettings(this, screenName)
                            this.webViewClient = webViewClient
                            this.webChromeClient = webChromeClient
                            addJavascriptInterface(jsBridge, "Bridge")
                            manager.registerWebView(webView)
                            loadUrl(urlString)
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    )
}

/**
 * Injects a script that works only if the page defines a global pageScroll: it adds a scroll
 * listener, debounced by 100 ms, that calls pageScroll near the bottom. With innerHeight 800,
 * scrollY 1160 and body height 2000, 800 + 1160 + 50 = 2010 ≥ 2000, so pageScroll runs.
 * evaluateJavascript returns the result as JSON, so a JavaScript true arrives as the text "true"
 * and anything else is logged as absent.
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
            Log.d(screenName, "pageScroll 함수가 존재하고 스크롤 이벤트가 설정되었습니다.")
        } else {
            Log.d(screenName, "pageScroll 함수가 존재하지 않습니다.")
        }
    }
}
