/*
 * Shows a community list web page inside a cached WebView, under a top bar and a banner ad, and
 * turns the page's link clicks, bridge calls and JavaScript alert/confirm prompts into native
 * navigation and Compose dialogs. Each composition builds a JavaScript bridge, a WebViewClient and
 * a WebChromeClient, but they are attached to the WebView, which is fetched from HTWebViewManager
 * by backStackEntryId, only inside the AndroidView factory; that factory then loads urlString. The
 * JavaScript dialog callbacks store the message and the JsResult in Compose state, and the dialog
 * drawn from that state later completes the result. After every finished page load the login
 * status is checked, and one second later a script hooks endless scrolling onto the page's
 * pageScroll function. Back presses step through WebView history first and drop the cached WebView
 * only when there is no history left.
 */
package com.milenex.home

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.webkit.JsResult
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.milenex.chatdetail.ChatImagePopup
import com.milenex.communitywrite.component.GenuineCommunityWriteDialog
import com.milenex.data.CommunityType
import com.milenex.data.LoginType
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.theme.HiddenTagMainBlue
import com.milenex.hiddentag.admob.AdmobUnit
import com.milenex.hiddentag.admob.BannerAdmob
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * reloadKey reloads the WebView whenever its value changes, and backStackEntryId is the key for
 * the cached WebView, so each back stack entry keeps its own page and history.
 */
@SuppressLint("JavascriptInterface")
@Composable
fun CommunityListScreen(
    backStackEntryId: String,
    padding: PaddingValues,
    urlString: String,
    moveToModify: (Int, Int, CommunityType) -> Unit,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    moveToChatList: () -> Unit,
    moveToChatDetail: (String) -> Unit,
    moveToCommunityDetail: (CommunityType, String) -> Unit,
    moveToCommunityWrite: (CommunityType) -> Unit,
    reloadKey: Int,
    onBackPressed: () -> Unit
) {
    // Used as the log tag and handed to the bridge, both clients, the settings call and the
    // WebView cache.
    val screenName = "CommunityListScreen"
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The same manager instance serves the cache lookup, the login check after each page load and
    // the cache removal on back.
    val webViewManager = HTWebViewManager.getInstance(context)

    // Starts true and is never set to false in this function, so the floating WRITE button is
    // always shown.
    var showDistDialog by remember { mutableStateOf(true) }
    var showWriteDialog by remember { mutableStateOf(false) }
    var showLoginDialog by remember { mutableStateOf(false) }
    var alertDialog by remember { mutableStateOf(false) }
    // confirmDialog is checked before alertDialog, so if both are set only the confirm dialog is
    // drawn.
    var confirmDialog by remember { mutableStateOf(false) }

    var dialogCon by remember { mutableStateOf<String?>(null) }
    var alertDialogCon by remember { mutableStateOf<String?>(null) }
    var dialogLoginCon by remember { mutableStateOf<String?>(null) }

    // Holds the JsResult from the most recent onJsAlert or onJsConfirm; both dialogs share this
    // single slot, and the page's script waits until confirm() or cancel() is called on it.
    var pendingJsResult by remember { mutableStateOf<JsResult?>(null) }

    // JavaScript alert/confirm 다이얼로그들
    if (confirmDialog) {
        // If dialogCon is null, nothing is drawn even though confirmDialog is true.
        dialogCon?.let { message ->
            HTBasicDialog(
                showCancelButton = true,
                cancelable = true,
                onConfirm = {
                    pendingJsResult?.confirm()
                    dialogCon = null
                    confirmDialog = false
                },
                onDismiss = {
                    pendingJsResult?.cancel()
                    dialogCon = null
                    confirmDialog = false
                },
                content = {
                    Text(
                        message,
                        fontSize = 14.sp,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    } else if (alertDialog) {
        // The alert dialog has only a confirm action; it clears its state and then completes the
        // page's alert with confirm().
        alertDialogCon?.let { message ->
            HTBasicDialog(
                cancelable = true,
                onConfirm = {
                    alertDialogCon = null
                    alertDialog = false
                    pendingJsResult?.confirm()
                },
                content = {
                    Text(
                        message,
                        fontSize = 14.sp,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    }

    // Maps calls from the page onto navigation callbacks. For modifyAction, an unknown gubun makes
    // fromValue return null, so it falls back to TRADE. For myChatListAction, missing stored user
    // info means logged out, which opens the login dialog instead of the chat list.
    val javascriptInterface =
        HTJavaScriptBridge(
            screenName = screenName,
            logInAction = { moveToLogin() },
            signUpAction = {
                moveToSignUp.invoke(LoginType.EMAIL, "")
            },
            myPageAction = { moveToMyPage() },
            modifyAction = { index, reviewIndex, gubun ->
                moveToModify(index, reviewIndex, CommunityType.fromValue(gubun) ?: CommunityType.TRADE)
            },
            myChatListAction = {
                if (HTSharedPreference.getUserInfo(context) == null)
                    showLoginDialog = true
                else
                    moveToChatList()
            },
            userListChatAction = { _, _, _ -> },
            previewImgAction = { url ->
                val intent = Intent(context, ChatImagePopup::class.java)
                intent.putExtra("url", url)
                context.startActivity(intent)
            }
        )

    // Returning false lets the WebView load the URL itself; returning true stops the load and
    // navigates natively. A link under the main-list prefix stays in the WebView. Any other link,
    // such as a post link, goes to moveToCommunityDetail with a type parsed from its path, or
    // TRADE if the path gives no type.
    val webViewClient =
        HTWebViewClient(
            screenName = screenName,
            shouldOverrideUrlLoading = { view, request ->
                val newUrl = request?.url.toString()
                Log.d(screenName, "URL 요청: $newUrl")
                if(newUrl.startsWith("https://www.community-host.example:8030/community/mainList")){
                    // 현재화면 URL과 이동할 URL이 같을 때 -> WebView에서 처리함
                    false
                } else {
                    // 특정 URL로 이동할 때 -> WebView가 아닌 Native환경에서 처리함
                    moveToCommunityDetail(CommunityType.fromUrlPath(newUrl) ?: CommunityType.TRADE, newUrl)
                    // True tells the WebView not to load this URL, so the list page stays on
                    // screen behind the detail screen.
                    true
                }
            },
            onPageFinished = { view, url ->
                Log.d(screenName, "웹 페이지 로딩 완료")
                view?.let {
                    // Runs after every finished load, including in-page navigation under the
                    // main-list prefix.
                    webViewManager.checkLoginStatus(view)
                }
                scope.launch {
                    // The script runs one second after onPageFinished; if the page defines
                    // pageScroll after that, the hook is not installed. The coroutine belongs to
                    // the composition's scope, so it is cancelled when the screen leaves
                    // composition.
                    delay(1000)
                    // Each finished load injects the script again, which adds a new scroll
                    // listener to that page's window.
                    checkIfPageScrollFunction(screenName, view)
                }
            }
        )

    // Returning true from both callbacks means the app draws the dialog itself, and the page's
    // alert or confirm stays pending until the stored JsResult is completed.
    val webChromeClient =
        HTWebChromeClient(
            screenName = screenName,
            onJsAlert = { view, msg, message, result ->
                alertDialogCon = message
                pendingJsResult = result
                alertDialog = true
                true
            },
            onJsConfirm = { view, msg, message, result ->
                dialogCon = message
                pendingJsResult = result
                confirmDialog = true
                true
            },
        )

    // Remembered, so the WebView is fetched once while this composable stays in composition.
    // Because the manager caches it by backStackEntryId, coming back to the same entry reuses the
    // WebView and its history.
    val webView = remember {
        webViewManager.getOrCreateWebView(backStackEntryId, screenName)
    }

    // The effect runs on first composition and again each time reloadKey takes a new value.
    LaunchedEffect(reloadKey) {
        webView.reload()
    }

    var isRefreshing by remember { mutableStateOf(false) }

    /**
     * WebView 뒤로가기 처리 - 히스토리가 있으면 뒤로가기, 없으면 화면 종료
     */
    fun handleWebViewBackPress(
        webView: android.webkit.WebView,
        webViewManager: HTWebViewManager,
        screenId: String,
        onScreenBack: () -> Unit
    ) {
        // Example: list, then a second list page loaded inside the WebView; back returns to the
        // list. On the first page there is no history, so the cache entry is removed and the
        // screen is closed.
        if (webView.canGoBack()) {
            // WebView 히스토리가 있으면 웹 페이지 뒤로가기
            webView.goBack()
        } else {
            // 히스토리가 없으면 화면 종료
            webViewManager.removeWebViewFromCache(screenId)
            // The cached WebView is dropped before leaving, so a later visit with the same id
            // creates a fresh one.
            onScreenBack()
        }
    }

    // The system back key and the top bar back button share the same handler, so they behave the
    // same way.
    BackHandler {
        handleWebViewBackPress(webView, webViewManager, backStackEntryId, onBackPressed)
    }

    Scaffold(
        topBar = {
            HTTopAppBar(
                titleRes = R.string.whole_title_genuine_community,
                showBackButton = true,
                onBackClick = { handleWebViewBackPress(webView, webViewManager, backStackEntryId, onBackPressed) }
            )
        },
        containerColor = Color.White
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Stacks the banner above the WebView; the WRITE button and the dialogs are drawn over
            // both by the enclosing Box.
            Column (
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                BannerAdmob(
                    Modifier.padding(vertical = 10.dp),
                    adId = AdmobUnit.BANNER_COMMUNITY.adId
                )

                // factory runs only when this view is created, so the clients and bridge attached
                // are the ones built in that composition. They write to remembered state, so their
                // dialogs still appear after later recompositions.
                AndroidView(
                    factory = {
                        webView.apply {
                            initWithDefaultSettings(this, screenName)
                            setWebViewClient(webViewClient)
                            setWebChromeClient(webChromeClient)
                            // The page reaches the bridge object under the global JavaScript name
                            // Bridge.
                            addJavascriptInterface(javascriptInterface, "Bridge")
                            // Runs each time the factory runs, so even a cached WebView reloads
                            // urlString when the view is created again.
                            loadUrl(urlString)
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }

            // 리뷰 작성 버튼 본문
            if (showDistDialog) {
                val interactionSource = remember { MutableInteractionSource() }
                val isPressed by interactionSource.collectIsPressedAsState()
                // The button's alpha animates between 0.8 at rest and 1 while pressed.
                val alpha by androidx.compose.animation.core.animateFloatAsState(
                    targetValue = if (isPressed) 1f else 0.8f,
                    label = "alphaDistButton"
                )
                // The login check here reads the login_flag preference, which defaults to false,
                // while the chat list action checks stored user info instead.
                Button(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(20.dp)
                        .size(48.dp)
                        .alpha(alpha),
                    onClick = {
                        if (HTSharedPreference.getSharedPreference(context, "login_flag", false))
                            showWriteDialog = true
                        else
                            showLoginDialog = true
                    },
                    shape = CircleShape,
                    contentPadding = PaddingValues(4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = HiddenTagMainBlue),
                    interactionSource = interactionSource,
                    content = { Text(text = "WRITE", fontSize = 12.sp, color = Color.White) }
                )
            }

            // 후기작성 popup 호출
            if (showWriteDialog) {
                // Picking a type navigates to the write screen and closes the dialog; a dismiss
                // only closes it.
                GenuineCommunityWriteDialog(
                    onDismiss = { showWriteDialog = false },
                    type = null,
                    onTypeSelected = { communityName ->
                        moveToCommunityWrite(communityName)

                        showWriteDialog = false
                    }
                )
            }

            // 로그인 확인 dialog
            if (showLoginDialog) {
                // Confirm navigates to login without clearing showLoginDialog, and only dismiss
                // clears it. dialogLoginCon is never set here, so the default message is always
                // passed as the format argument for plural quantity 1.
                HTBasicDialog(
                    showCancelButton = true,
                    cancelable = true,
                    onConfirm = { moveToLogin() },
                    onDismiss = { showLoginDialog = false },
                    content = {
                        val defaultMessage = stringResource(R.string.dialog_text_community)
                        val defaultDialogText = pluralStringResource(
                            R.plurals.dialog_text_has_login_state_item, 1, dialogLoginCon ?: defaultMessage
                        )
                        Text(
                            defaultDialogText,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                    }
                )
            }
        }
    }
}

/**
 * Forwards every parameter unchanged to CommunityListScreen.
 */
@Composable
fun CommunityListRoute(
    backStackEntryId: String,
    padding: PaddingValues,
    urlString: String,
    moveToModify: (Int, Int, CommunityType) -> Unit,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    moveToChatList: () -> Unit,
    moveToChatDetail: (String) -> Unit,
    moveToCommunityDetail: (CommunityType, String) -> Unit,
    moveToCommunityWrite: (CommunityType) -> Unit,
    reloadKey: Int,
    onBackPressed: () -> Unit
) {
    CommunityListScreen(
        backStackEntryId = backStackEntryId,
        padding = padding,
        urlString = urlString,
        moveToModify = moveToModify,
        moveToMyPage = moveToMyPage,
        moveToLogin = moveToLogin,
        moveToSignUp = moveToSignUp,
        moveToChatList = moveToChatList,
        moveToChatDetail = moveToChatDetail,
        moveToCommunityDetail = moveToCommunityDetail,
        moveToCommunityWrite = moveToCommunityWrite,
        reloadKey = reloadKey,
        onBackPressed = onBackPressed
    )
}

/**
 * Injects a script that, if the page defines pageScroll, calls it when the user scrolls close to
 * the bottom, and logs whether the hook was installed. A null webView means nothing runs and
 * nothing is logged.
 */
fun checkIfPageScrollFunction(screenName: String, webView: android.webkit.WebView?) {
    // Scroll events are debounced by 100 ms, so only the last event in a burst is checked.
    // Example: innerHeight 800, scrollY 1160 and offsetHeight 2000 give 800+1160+50 = 2010 ≥ 2000,
    // so pageScroll runs. isProcessingScrollEvent is set and cleared within the same timer
    // callback.
    webView?.evaluateJavascript(
        "(function() {\n" +
                "    if (typeof pageScroll === 'function') {\n" +
                "        let debounceTimer = null;\n" +
                "        let isProcessingScrollEvent = false;\n" +
                "\n" +
                "        window.addEventListener('scroll', function() {\n" +
                "            if (isProcessingScrollEvent) return;\n" +
                "\n" +
                "            // Debouncing 처리: 이전 타이머가 있으면 취소\n" +
                "            clearTimeout(debounceTimer);\n" +
                "            debounceTimer = setTimeout(function() {\n" +
                "                isProcessingScrollEvent = true;\n" +
                "\n" +
                "                // 스크롤이 하단에 도달했는지 확인 (하단에서 50px 이내)\n" +
                "                if ((window.innerHeight + window.scrollY + 50) >= document.body.offsetHeight) {\n" +
                "                    pageScroll();\n" +
                "                }\n" +
                "\n" +
                "                isProcessingScrollEvent = false;\n" +
                "            }, 100); // 0.1초 딜레이로 debounce\n" +
                "        });\n" +
                "\n" +
                "        return true; // pageScroll 함수가 존재함\n" +
                "    } else {\n" +
                "        return false; // pageScroll 함수가 존재하지 않음\n" +
                "    }\n" +
                "})();"
    ) { result ->
        if (result == "true") {
            // evaluateJavascript hands back the result JSON-encoded, so a boolean true arrives as
            // the string "true".
            Log.d(screenName, "pageScroll 함수가 존재하고 스크롤 이벤트가 설정되었습니다.")
        } else {
            // Also reached when the script returns anything other than true, such as null if it
            // throws.
            Log.d(screenName, "pageScroll 함수가 존재하지 않습니다.")
        }
    }
}
