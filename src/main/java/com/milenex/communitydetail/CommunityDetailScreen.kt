/*
 * Shows a community post page inside a WebView and connects it to native navigation, dialogs and
 * sharing. CommunityDetailRoute binds write navigation to the current CommunityType and hands
 * everything to CommunityDetailScreen. That screen gets a WebView from HTWebViewManager keyed by
 * the back stack entry id, attaches a page client, a chrome client and a JavaScript bridge, and
 * loads urlString. As pages finish or navigate, the clients recompute the app bar title and the
 * floating write button from the URL. JavaScript alert and confirm calls are held in remembered
 * state until a Compose dialog resolves them, and back presses walk the WebView history before the
 * cached WebView is dropped.
 */
package com.milenex.communitydetail

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.JsResult
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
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
import com.milenex.data.UserInfo
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.theme.HiddenTagMainBlue
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Adapts the navigation-level callbacks for CommunityDetailScreen; the only change is that write
 * navigation becomes an action with no arguments, bound to this screen's communityType.
 */
@Composable
internal fun CommunityDetailRoute(
    backStackEntryId: String,
    padding: PaddingValues,
    communityType: CommunityType,
    urlString: String,
    modifyPostTrigger: Int,
    moveToModify: (postId: Int, boardId: Int, communityType: CommunityType) -> Unit,
    moveToMyPage : () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String?) -> Unit,
    moveToChatList: () -> Unit,
    moveToChatDetail: (URL : String) -> Unit,
    moveToCommunityWrite: (CommunityType) -> Unit,
    onBackPressed: () -> Unit,
) {



    // Remembered on both keys, so the screen receives the same lambda across recompositions and
    // gets a new one only when the callback or the type changes.
    val moveToCurrentPostWriteScreen = remember(moveToCommunityWrite, communityType) {
        { moveToCommunityWrite(communityType) }
    }
    CommunityDetailScreen(
        backStackEntryId = backStackEntryId,
        padding = padding,
        communityType = communityType,
        urlString = urlString,
        modifyPostTrigger = modifyPostTrigger,
        moveToModify = moveToModify,
        moveToMyPage = moveToMyPage,
        moveToLogin = moveToLogin,
        moveToSignUp = moveToSignUp,
        moveToChatList = moveToChatList,
        moveToChatDetail = moveToChatDetail,
        moveToCommunityWrite = moveToCurrentPostWriteScreen,
        onBackPressed = onBackPressed,
    )
}

/**
 * Owns all dialog, title and button state for one WebView-backed page; the lint suppression covers
 * the addJavascriptInterface call below, which exposes javaScriptBridge to page scripts.
 */
@SuppressLint("JavascriptInterface")
@Composable
internal fun CommunityDetailScreen(
    backStackEntryId: String,
    padding: PaddingValues,
    communityType: CommunityType,
    urlString: String,
    modifyPostTrigger: Int,
    moveToModify: (postId: Int, boardId: Int, CommunityType) -> Unit,
    moveToMyPage : () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String?) -> Unit,
    moveToChatList: () -> Unit,
    moveToChatDetail: (URL : String) -> Unit,
    moveToCommunityWrite: () -> Unit,
    onBackPressed: () -> Unit,
) {

    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The tag embeds communityType.value, so log lines and the screenName passed to each webview
    // helper tell screens of different types apart.
    val mTAG = "CommunityDetailScreen/${communityType.value}"
    val webViewManager = HTWebViewManager.getInstance(context)
    // Each flag is a remembered MutableState object held directly rather than through a delegate,
    // so the remembered lambdas below without keys capture the same object for the screen's
    // lifetime and always write the live state.
    var showWriteButton = remember { mutableStateOf(false) }

    var showWriteDialog = remember { mutableStateOf(false) }
    var showLoginDialog = remember { mutableStateOf(false) }

    var showAlertDialog = remember { mutableStateOf(false) }
    var showConfirmDialog = remember { mutableStateOf(false) }

    var confirmMessage = remember { mutableStateOf<String?>(null) }
    var alertMessage = remember { mutableStateOf<String?>(null) }

    var loginRequestFrom = remember { mutableStateOf<String?>(null) }
    // Holds the pending JsResult from whichever of onJsAlert or onJsConfirm fired last; both
    // dialogs resolve it, and the page's script stays blocked until confirm or cancel is called on
    // it.
    var confirmResult = remember { mutableStateOf<JsResult?>(null) }

    // Starts as the empty title resource and is overwritten by updateResTitle on every page finish
    // and every navigation that passes through shouldOverrideUrlLoading.
    val resTitle = remember { mutableIntStateOf(R.string.whole_text_bottom_menu_empty) }

    // Lets the LaunchedEffect below key on the latest modifyPostTrigger; when the parent passes a
    // different number, for example 3 after 2, the effect restarts and the page reloads.
    val currentReloadTrigger = rememberUpdatedState(modifyPostTrigger)



    // 확인 대화상자 처리
    if (showConfirmDialog.value) {
        // The confirm dialog is checked first, so if both flags are set only it renders, and
        // nothing renders while confirmMessage is null even with the flag on.
        confirmMessage.value?.let { message ->
            HTBasicDialog(
                showCancelButton = true,
                cancelable = true,
                onConfirm = remember {
                    {
                        // confirm() makes the page's window.confirm return true and cancel() in
                        // onDismiss makes it return false; clearing the message and lowering the
                        // flag removes the dialog from composition.
                        confirmResult.value?.confirm()
                        confirmMessage.value = null
                        showConfirmDialog.value = false
                    }
                },
                onDismiss = remember {
                    {
                        confirmResult.value?.cancel()
                        confirmMessage.value = null
                        showConfirmDialog.value = false
                    }
                },
                content = {
                    Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    } else if (showAlertDialog.value) {
        // Alerts have only a confirm path, and the message must be non-null for the dialog to
        // show.
        alertMessage.value?.let { message ->
            HTBasicDialog(
                cancelable = true,
                onConfirm = remember {
                    {
                        alertMessage.value = null
                        showAlertDialog.value = false
                        // Resolving the stored JsResult is what lets the page's alert call return
                        // so its script continues.
                        confirmResult.value?.confirm()
                    }
                },
                content = {
                    Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    }

    val isPageLoading = remember { mutableStateOf(false) }

    // The bridge object is rebuilt on every recomposition, but each action lambda is remembered
    // and keeps its identity until its own keys change.
    val javaScriptBridge = HTJavaScriptBridge(
        screenName = mTAG,
        logInAction = remember(moveToLogin) { { _: String -> moveToLogin() } },
        myPageAction = remember(moveToMyPage) { { moveToMyPage() } },
        modifyAction = remember(moveToModify, communityType) {
            { postId: Int, boardType: Int, _: Int ->
                moveToModify(
                    postId, boardType, communityType
                )
            }
        },
        myChatListAction = remember(moveToChatList,context) {
            {
                // Chat list access depends on a stored user info; without one the login dialog
                // opens instead of navigating.
                if (HTSharedPreference.getUserInfo(context) == null) {
                    showLoginDialog.value = true
                } else {
                    moveToChatList()
                }
            }
        },
        userListChatAction = remember { { _: Int, _: Int, _: String -> } }, // 초기 데이터 설정 플레이스홀더
        previewImgAction = remember(context) {
            { imagePath: String ->
                val intent = Intent(context, ChatImagePopup::class.java)
                // Opens ChatImagePopup as a separate activity, passing the image path under the
                // "url" extra.
                intent.putExtra("url", imagePath)
                context.startActivity(intent)
            }
        },
        shareAction = remember(context) {
            { url: String, brandName: String, time: Int ->
                val shareIntent = Intent()
                // Builds five lines, each using a localized string: brandName leads the second
                // line and ends the third, time is appended to the fourth as decimal digits, and
                // url ends the fifth.
                val shareText = context.getString(R.string.common_text_share) + "\n" +
                        brandName + context.getString(R.string.common_text_share1) + "\n" +
                        context.getString(R.string.common_text_share2) + brandName + "\n" +
                        context.getString(R.string.common_text_share3) + time + "\n" +
                        context.getString(R.string.common_text_share4) + url

                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                // createChooser shows the system picker even when one app is the default for
                // text/plain.
                context.startActivity(Intent.createChooser(shareIntent, null))
            }
        },
    )

    // WebViewClient 설정
    val mWebViewClient =
        HTWebViewClient(
            screenName = mTAG,
            onPageFinished = { view, url ->
                Log.d(mTAG, "웹 페이지 로딩 완료")
                isPageLoading.value = false // 로딩 완료 후 로딩 상태 해제
                view?.let {
                    // After each load the manager inspects the finished WebView for login state;
                    // this happens only when the callback supplies a view.
                    webViewManager.checkLoginStatus(
                        it
                    )
                }

                    showWriteButton.value =
                        shouldShowWriteButton(
                            type = communityType,
                            url = url ?: urlString
                        )

                resTitle.updateResTitle(url ?: urlString)
                coroutineScope.launch {
                    // The probe runs one second after the finish callback; because the coroutine
                    // belongs to rememberCoroutineScope, it is cancelled if the screen leaves
                    // composition before then.
                    delay(1000)
                    checkIfPageScrollFunction(mTAG, view)
                } // 페이지 로딩 후 확인
            },
            shouldOverrideUrlLoading = remember(
                communityType,
                mTAG,
                context,
                moveToChatDetail,
                urlString
            ) {
                { view, request ->
                    val url = request?.url.toString()
                    // request?.url.toString() yields the string "null" for a null request, which
                    // matches neither chat path and reaches the else branch, where the null
                    // request returns false.
                    Log.d(mTAG, "URL 요청: $url")

                        showWriteButton.value =
                            shouldShowWriteButton(
                                communityType, url
                            )

                    // Title and write button are updated before the interception decision, so they
                    // follow the requested URL even when the navigation is handed to a native
                    // screen or the browser.
                    resTitle.updateResTitle(url)
                    // Returning true cancels the WebView's own load; returning false lets the
                    // WebView load the URL itself.
                    when {
                            // Chat pages never load in this WebView: with login_flag set the URL
                            // goes to moveToChatDetail, otherwise the login dialog appears, and
                            // either way true is returned.
                            url.contains("/chatting/chatting") -> {
                                if (HTSharedPreference.getSharedPreference(
                                        context,
                                        "login_flag", false
                                    )
                                ) {
                                    moveToChatDetail(url)
                                } else {
                                    showLoginDialog.value =
                                        true
                                }
                                true
                            }

                            // Handled exactly like the /chatting/chatting path, including the
                            // login_flag check and the true result.
                            url.contains("/messenger/chatting") -> {
                                if (HTSharedPreference.getSharedPreference(
                                        context,
                                        "login_flag", false
                                    )
                                ) {
                                    moveToChatDetail(url)
                                } else {
                                    showLoginDialog.value =
                                        true
                                }
                                true
                            }

                            else -> {
                                val host = request?.url?.host
                                // Opens the URL in an external app only when the request exists,
                                // targets the top-level frame, has a scheme beginning with http
                                // (so https too) and has a host different from urlString's host. A
                                // link on the board's own host stays in the WebView, while a
                                // same-frame link to another host goes to ACTION_VIEW. A request
                                // from another host inside a subframe returns false and loads
                                // inline.
                                if (request != null && host != null && host != Uri.parse(urlString).host && request.isForMainFrame && request.url.scheme?.startsWith("http") == true) {
                                    context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                                    true
                                } else {
                                    false
                                }
                            }
                        }
                }
            }
        )

    // WebChromeClient 설정 (Alert, Confirm 팝업 관리)
    val mWebChromeClient = HTWebChromeClient(
        screenName = mTAG,
        onJsAlert = remember {
            { _, _, message, result ->
                alertMessage.value = message
                // Storing the JsResult and returning true tells the WebView the app shows the
                // dialog itself; the alert stays pending until the dialog's confirm resolves it.
                confirmResult.value = result
                showAlertDialog.value = true
                true
            }
        },
        onJsConfirm = remember {
            { _, _, message, result ->
                confirmMessage.value = message
                // Same hand-off for window.confirm; the stored result is resolved by the confirm
                // dialog's confirm or dismiss.
                confirmResult.value = result
                showConfirmDialog.value = true
                true
            }
        },
    )



    // WebView 설정

    val currentWebView = remember {
        // Remembered without keys, so the WebView is fetched once per entry into composition; the
        // id is the same backStackEntryId that handleWebViewBackPress later passes to
        // removeWebViewFromCache.
        webViewManager.getOrCreateWebView(
            id = backStackEntryId,
            screenName = mTAG,
        )
    }

    // 수정 트리거 변경 시 WebView 새로고침
    LaunchedEffect(currentReloadTrigger.value) {
        // Runs once when the screen enters composition and again whenever the trigger value
        // changes, reloading whatever page the WebView currently shows.
        currentWebView.reload()
    }

    // Shared by the system back handler; the app bar arrow builds an identical call, so both
    // follow the same rule of history first.
    val handleBackPress = remember(
        currentWebView, webViewManager,
        backStackEntryId,onBackPressed
    ) {
        {
            handleWebViewBackPress(
                webView = currentWebView,
                webViewManager = webViewManager,
                backStackEntryId = backStackEntryId,
                popBackStack = onBackPressed
            )
        }
    }

    BackHandler(onBack = handleBackPress)


    Scaffold(
        topBar = {
            HTTopAppBar(
                titleRes = resTitle.intValue,
                showBackButton = true,
                onBackClick = remember(
                    currentWebView, webViewManager,
                    backStackEntryId, onBackPressed
                ) {
                    {
                        handleWebViewBackPress(
                            webView = currentWebView,
                            webViewManager = webViewManager,
                            backStackEntryId = backStackEntryId,
                            popBackStack = onBackPressed
                        )
                    }
                }
            )
        },
        containerColor = Color.White
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // AndroidView runs this factory when it first creates the view, not on recomposition,
            // so configuration and the initial loadUrl happen once per placement.
            AndroidView(
                factory = remember(
                    currentWebView, mTAG, mWebViewClient,
                    mWebChromeClient, javaScriptBridge, urlString
                ) {
                    { ctx ->
                        currentWebView.apply {
                            // Default settings are applied before the clients, the bridge and the
                            // first loadUrl, so the initial load already uses them.
                            initWithDefaultSettings(this, mTAG)
                            webViewClient = mWebViewClient
                            webChromeClient = mWebChromeClient
                            // Page scripts reach the native actions through the JavaScript name
                            // "Bridge".
                            addJavascriptInterface(
                                javaScriptBridge,
                                "Bridge"
                            )
                            loadUrl(urlString)
                        }
                    }
                },
                modifier = Modifier.fillMaxSize()
            )

            // The button is present only while the last page finish or intercepted navigation set
            // showWriteButton.
            if (showWriteButton.value) {
                val interactionSource =
                    remember { MutableInteractionSource() }
                val isPressed by interactionSource.collectIsPressedAsState()
                // Alpha animates to 1 while pressed and back to 0.8 when released.
                val alphaDist =
                    animateFloatAsState(1f.takeIf { isPressed } ?: 0.8f, label = "alphaDistButton")
                Button(
                    onClick = remember {
                        {
                            // The write button checks the in-memory UserInfo.appUserInfo, while
                            // the chat paths read shared preferences; without a user the login
                            // dialog opens.
                            if (UserInfo.appUserInfo != null) {
                                showWriteDialog.value = true
                            } else {
                                showLoginDialog.value = true
                            }
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(20.dp)
                        .size(48.dp)
                        .alpha(alphaDist.value),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(containerColor = HiddenTagMainBlue),
                    contentPadding = PaddingValues(4.dp),
                    interactionSource = interactionSource,
                    content = ComposableSingletonsCommunityDetailScreen.postButtonIcon
                )
            }

            if (showWriteDialog.value) {
                // The selected type is ignored: moveToCommunityWrite is already bound to
                // communityType by CommunityDetailRoute, and the dialog closes after navigating.
                GenuineCommunityWriteDialog(
                    onDismiss = remember { { showWriteDialog.value = false } },
                    type = communityType,
                    onTypeSelected = remember(moveToCommunityWrite) {
                        { _ ->
                            moveToCommunityWrite()
                            showWriteDialog.value = false
                        }
                    }
                )
            }

            if (showLoginDialog.value) {
                // Confirm navigates to login and dismiss only hides the dialog; with
                // loginRequestFrom null the plural string receives the community label as its
                // argument, and count 1 selects the singular form.
                HTBasicDialog(
                    showCancelButton = true,
                    cancelable = true,
                    onConfirm = remember(moveToLogin) {
                        { moveToLogin() }
                    },
                    onDismiss = remember { { showLoginDialog.value = false } },
                    content = {
                        Text(
                            text = pluralStringResource(
                                id = R.plurals.dialog_text_has_login_state_item,
                                count = 1,
                                loginRequestFrom.value
                                    ?: stringResource(R.string.dialog_text_community)
                            ),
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
 * Maps a URL to the app bar title by case-sensitive substring match, and the first match in the
 * listed order wins. A URL containing genuineQnA gets the QnA title, and one containing both
 * hiddenTube and genuineQnA gets the hidden tube title. A null URL or one with none of the markers
 * gets the empty title, since each check compares with true.
 */
private fun MutableIntState.updateResTitle(url:String?){
    this.intValue = when {
        url?.contains("hiddenTube") == true -> R.string.whole_text_bottom_menu_insight_hidden_tube
        url?.contains("certifiedBrand") == true -> R.string.whole_text_bottom_menu_insight_brand
        url?.contains("genuineRegisteredProduct") == true -> R.string.whole_text_bottom_menu_insight_product_registration
        url?.contains("genuineProductReview") == true -> R.string.whole_text_bottom_menu_community_review
        url?.contains("genuineQnA") == true -> R.string.whole_text_bottom_menu_community_qna
        url?.contains("genuineProductTips") == true -> R.string.whole_text_bottom_menu_community_tip
        url?.contains("fakeExample") == true -> R.string.whole_text_bottom_menu_insight_fake
        url?.contains("genuineUsedTransaction") == true -> R.string.whole_text_bottom_menu_community_trade
        else -> R.string.whole_text_bottom_menu_empty
    }
}

// 쓰기 버튼 표시 여부 확인 함수
private fun shouldShowWriteButton(
    type: CommunityType,
    url: String
): Boolean {
    // 쿼리 문자열이 포함된 경우는 쓰기 버튼을 표시하지 않음
    if (url.contains("?")) return false

    // CommunityType에 따라 쓰기 버튼 표시 여부 결정
    return when (type) {
        // Any URL containing a query string hides the button before the type is checked; otherwise
        // only these five types show it. PRODUCT_REVIEW on a list URL shows it, the same URL with
        // ?postId=5 hides it, and a type outside the list never shows it.
        CommunityType.PRODUCT_REVIEW,
        CommunityType.QNA,
        CommunityType.TRADE,
        CommunityType.DEFINE_TIPS,
        CommunityType.FAKE_CASES -> true

        else -> false
    }
}

// WebView 뒤로가기 처리 함수
internal fun handleWebViewBackPress(
    webView: WebView,
    webViewManager: HTWebViewManager,
    backStackEntryId: String,
    popBackStack: () -> Unit
) {
    // Steps back one page when the WebView has history; only with empty history is the cached
    // WebView removed and navigation popped, in that order, so the cache entry is gone before the
    // screen leaves.
    if (webView.canGoBack()) {
        webView.goBack()  // WebView 내에서 뒤로 가기
    } else {
        // 캐시에서 WebView 제거
        webViewManager.removeWebViewFromCache(backStackEntryId)
        popBackStack()  // Navigation에서 화면 제거
    }
}

// 스크롤 관련 함수
private fun checkIfPageScrollFunction(
    mTAG: String,
    webView: WebView?,
) {
    // The injected script looks for a page-global pageScroll function and, if found, adds a scroll
    // listener that restarts a 100 ms timer on each event. When the timer fires within 50 px of
    // the bottom, it calls pageScroll. With innerHeight 800 and scrollY 1160 the sum is
    // 800+1160+50 = 2010, which reaches a 2000 px body and triggers the call.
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

    // evaluateJavascript delivers the script's value JSON-encoded, so a returned boolean true
    // arrives as the string "true"; nothing runs when webView is null.
    webView?.evaluateJavascript(jsCode) { result ->
        if (result == "true") {
            Log.d(mTAG, "pageScroll 함수가 존재하고 스크롤 이벤트가 설정되었습니다.")
        } else {
            Log.d(mTAG, "pageScroll 함수가 존재하지 않습니다.")
        }
    }
}
