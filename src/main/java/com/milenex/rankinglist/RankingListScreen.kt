/*
 * Shows a ranking web page in a WebView inside a Scaffold whose top bar title follows the URLs the
 * page navigates to. RankingListRoute applies the navigation padding and hands everything to
 * RankingListScreen. RankingListScreen gets a WebView for this back stack entry from
 * HTWebViewManager, attaches a view client, a chrome client and a JavaScript bridge, and loads the
 * URL. JavaScript alert and confirm calls become Compose state that shows HTBasicDialog, and the
 * held JsResult is completed when that dialog closes. Back presses from the system or the top bar
 * walk back through WebView history first, and leave the screen only when no history is left.
 */
package com.milenex.rankinglist

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.JsResult
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.milenex.data.LoginType
import com.milenex.data.RankingType
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings

/**
 * Thin route entry that turns the outer PaddingValues into a padding modifier, so the screen
 * itself only deals with a Modifier.
 */
@Composable
fun RankingListRoute(
    backStackEntryId: String,
    padding: PaddingValues,
    type: RankingType?,
    urlString: String,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    moveToPersonalChat: (String) -> Unit,
    onBackPressed: () -> Unit
) {
    RankingListScreen(
        backStackEntryId = backStackEntryId,
        modifier = Modifier.padding(padding),
        type = type,
        urlString = urlString,
        moveToMyPage = moveToMyPage,
        moveToLogin = moveToLogin,
        moveToSignUp = moveToSignUp,
        moveToPersonalChat = moveToPersonalChat,
        onBackPressed = onBackPressed
    )
}

@SuppressLint("JavascriptInterface")
@Composable
internal fun RankingListScreen(
    backStackEntryId: String,
    modifier: Modifier = Modifier,
    type: RankingType?,
    urlString: String,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    moveToPersonalChat: (String) -> Unit,
    onBackPressed: () -> Unit
) {

    // region -------------------------- * Properties * ---------------------------------

    val context = LocalContext.current

    // The manager both supplies the WebView below and takes it back in handleWebViewBackPress.
    val webViewManager = HTWebViewManager.getInstance(context)

    val isLoading = remember { mutableStateOf(false) }

    // Holds a string resource id rather than text; it starts as the empty title and is changed
    // only inside the shouldOverrideUrlLoading callback below.
    val title = remember { mutableIntStateOf(R.string.whole_text_bottom_menu_empty) }

    // Js Dialog 관련 변수
    var isShowJsDialog by remember { mutableStateOf(false) }                // Js Alert Dialog 확인용
    var jsDialogMessage by remember { mutableStateOf<String?>(null) }       // Js Alert 메시지
    var isShowJsConfirmDialog by remember { mutableStateOf(false) }         // Js Confirm Dialog 확인용
    var jsConfirmDialogMessage by remember { mutableStateOf<String?>(null) } // Js Confirm 메시지
    // A single JsResult slot is shared by the alert and confirm dialogs, so the most recent
    // JavaScript dialog overwrites the earlier one.
    var jsResult by remember { mutableStateOf<JsResult?>(null) }            // Js Dialog 결과

    // region -------------------------- * Bridge Function * ---------------------------------

    val bridge = HTJavaScriptBridge(
        screenName = "RankingListScreen",
        myPageAction = {
            moveToMyPage()
        },
        logInAction = {
            moveToLogin()
        },
        signUpAction = {
            moveToSignUp(LoginType.EMAIL, "")
        },
        userListChatAction = { targetUserNo, targetUserType, nickname ->
            // 개인 채팅 이동 클릭
            Log.d("TAG", "[RankingListScreen] 개인채팅 : $targetUserNo / $targetUserType / $nickname")
        },
        previewImgAction = { imagePath ->
            // 이미지 경로 요청은 처리하지 않음
        },
    )

    // endregion

    // region -------------------------- * JsDialog Event * ---------------------------------

    if (isShowJsConfirmDialog) {
        // The confirm dialog takes precedence: while its flag is set, no alert is drawn. If the
        // message is null, nothing is shown even though the flag is true.
        jsConfirmDialogMessage?.let {
            // Confirm resolves the page's confirm() call as true and dismiss resolves it as false.
            // Clearing the message and the flag removes the dialog on the next recomposition.
            HTBasicDialog(
                onConfirm = {
                    jsResult?.confirm()
                    jsConfirmDialogMessage = null
                    isShowJsConfirmDialog = false
                },
                onDismiss = {
                    jsResult?.cancel()
                    jsConfirmDialogMessage = null
                    isShowJsConfirmDialog = false
                },
                showCancelButton = true,
                cancelable = true,
                content = {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    } else {
        if (isShowJsDialog) {
            // Like the confirm branch, a null message draws nothing.
            jsDialogMessage?.let {
                // Only onConfirm completes the JsResult here, which lets the page's alert() call
                // return.
                HTBasicDialog(
                    onConfirm = {
                        jsDialogMessage = null
                        isShowJsDialog = false
                        jsResult?.confirm()
                    },
                    cancelable = true,
                    content = {
                        Text(
                            text = it,
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                )
            }
        }
    }

    // endregion

    // region ------------------------- * WebView * -------------------------

    val webView = remember {
        // remember keeps the same WebView across recompositions. It is fetched by
        // backStackEntryId, so each navigation entry gets its own instance from the manager.
        webViewManager.getOrCreateWebView(backStackEntryId, "RankingListScreen", urlString)
    }

    // The clients are rebuilt on every recomposition, but only the instances captured when the
    // AndroidView factory runs are attached. Their lambdas still work because they write to the
    // remembered state holders.
    val webViewClient = HTWebViewClient(
        screenName = "RankingListScreen",
        shouldOverrideUrlLoading = { _, request ->
            val url = request?.url.toString()
            Log.d("RankingListScreen", "URL 요청: $url")

            // URL 별 타이틀 변경
            title.intValue = when {
                // Branches are checked in order and the first match wins. For example, a URL
                // containing "totalUserRanking" sets the total user title, and any unmatched URL,
                // including a chatting URL, resets the title to empty.
                url.contains("genuineBrandRanking") -> R.string.whole_text_bottom_menu_rank_genuine_brand
                url.contains("totalUserRanking") -> R.string.whole_text_bottom_menu_rank_total_user
                url.contains("activeCountryRanking") -> R.string.whole_text_bottom_menu_rank_national
                url.contains("recentGenuineBrand") -> R.string.whole_text_bottom_menu_rank_latest_brand
                else -> R.string.whole_text_bottom_menu_empty
            }

            // 개인 채팅 Url 확인
            val isCheckOverrideUrl = url.contains("/messenger/chatting")
            if (isCheckOverrideUrl) moveToPersonalChat(url)

            isCheckOverrideUrl
        },
        onPageFinished = { view, url ->
            Log.d("RankingListScreen", "웹 페이지 로딩 완료")
            isLoading.value = false
        }
    )

    // JsDialog 동작 변수로 처리
    val webChromeClient = HTWebChromeClient(
        screenName = "RankingListScreen",
        onJsAlert = { _, url, message, result ->
            jsDialogMessage = message
            jsResult = result
            isShowJsDialog = true
            true
        },
        onJsConfirm = { _, url, message, result ->
            jsConfirmDialogMessage = message
            jsResult = result
            isShowJsConfirmDialog = true
            true
        }
    )


    // Intercepts the system back press while this screen is in composition, so it goes through the
    // same WebView-aware path as the top bar button.
    BackHandler {
        handleWebViewBackPress(
            webView = webView,
            webViewManager = webViewManager,
            onBackPressed = onBackPressed
        )
    }

    Scaffold(
        topBar = {
            HTTopAppBar(
                titleRes = title.intValue,
                onBackClick = {
                    handleWebViewBackPress(
                        webView = webView,
                        webViewManager = webViewManager,
                        onBackPressed = onBackPressed
                    )
                },
                centerTitle = true,
            )
        }
    ) { innerPadding ->
        Box(
            modifier = modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ){
            // factory runs once when the view is created, so the settings, clients, bridge and
            // initial load below apply to the remembered WebView a single time per AndroidView.
            AndroidView(
                factory = { context ->
                    webView.apply {
                        initWithDefaultSettings("RankingListScreen")
                        this.webViewClient = webViewClient
                        this.webChromeClient = webChromeClient
                        // Page scripts reach the bridge as the global object named Bridge, which
                        // is how the page triggers the my page, login, sign up and chat actions.
                        addJavascriptInterface(bridge, "Bridge")
                        // Loads urlString whenever the factory runs, even if the manager returned
                        // a WebView that already has content.
                        loadUrl(urlString)
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            )
        }
    }
}

/**
 * The one back path for both the system back press and the top bar back button.
 */
private fun handleWebViewBackPress(
    webView: WebView,
    webViewManager: HTWebViewManager,
    onBackPressed: () -> Unit
) {
    // While there is WebView history, back only navigates the page and the screen stays.
    if (webView.canGoBack()) {
        webView.goBack()
    } else {
        // The WebView is unregistered from the manager before leaving, so it is no longer tracked
        // once this entry is popped.
        webViewManager.unregisterWebView(webView)
        onBackPressed()
    }
}

//endregion
