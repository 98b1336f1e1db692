/*
 * Shows the community feed in a WebView inside a Compose screen and turns the page's link clicks
 * into app navigation. GenuineCommunityRoute sets dark status bar icons and passes every callback
 * on to GenuineCommunityScreen. The screen gets a WebView from HTWebViewManager and attaches a
 * URL-routing client, a chrome client and a JavaScript bridge whose login, sign-up and my-page
 * actions call the navigation lambdas. It shows the WebView under a banner ad. A floating write
 * button reads the stored login flag and opens either the write-type dialog or a login prompt, and
 * a new refreshKey reloads the page.
 */
package com.milenex.genuinecommunity

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import com.milenex.communitywrite.component.GenuineCommunityWriteDialog
import com.milenex.data.CommunityType
import com.milenex.data.LoginType
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.theme.hiddenTagDarkBlue
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.designsystem.theme.hiddenTagTypography
import com.milenex.hiddentag.admob.AdmobUnit
import com.milenex.hiddentag.admob.BannerAdmob
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager

/**
 * Entry point used by navigation: it applies the status bar style, then draws the screen with the
 * same arguments unchanged.
 */
@Composable
internal fun GenuineCommunityRoute(
    backStackEntryId: String,
    padding: PaddingValues,
    refreshKey: Int,
    moveToCommunityDetail: (type: CommunityType, url: String) -> Unit,
    moveToCommonWebView: (url: String) -> Unit,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (loginType: LoginType, url: String) -> Unit,
    moveToCommunityWrite: (type: CommunityType) -> Unit
) {
    val view = LocalView.current
    // Edit mode is skipped because the layout preview has no Activity window to change, and the
    // cast below needs one.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the light-status-bar setting (dark
        // icons over the light background) is applied again whenever this route recomposes.
        SideEffect {
            val window = (view.context as Activity).window
            WindowCompat.getInsetsController(window, view).apply {
                isAppearanceLightStatusBars = true
            }
        }
    }

    GenuineCommunityScreen(
        backStackEntryId = backStackEntryId,
        padding = padding,
        refreshKey = refreshKey,
        moveToCommunityDetail = moveToCommunityDetail,
        moveToCommonWebView = moveToCommonWebView,
        moveToMyPage = moveToMyPage,
        moveToLogin = moveToLogin,
        moveToSignUp = moveToSignUp,
        moveToCommunityWrite = moveToCommunityWrite
    )
}

/**
 * Builds the WebView clients from the navigation lambdas and composes the dialogs, the WebView and
 * the write button; the two Boolean states decide which dialog, if any, is shown.
 */
@SuppressLint("JavascriptInterface")
@Composable
fun GenuineCommunityScreen(
    backStackEntryId: String,
    padding: PaddingValues,
    refreshKey: Int,
    moveToCommunityDetail: (type: CommunityType, url: String) -> Unit,
    moveToCommonWebView: (url: String) -> Unit,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (loginType: LoginType, url: String) -> Unit,
    moveToCommunityWrite: (type: CommunityType) -> Unit
) {

    val isShowWriteDialog = remember { mutableStateOf(false) }
    val isShowLoginDialog = remember { mutableStateOf(false) }

    // WebView 관련 변수
    val context = LocalContext.current
    // Only the manager is looked up here with the current context; the WebView itself is requested
    // from it further down.
    val webViewManager = HTWebViewManager.getInstance(context)
    var mIsWebViewLoading = remember { mutableStateOf(false) }
    // Reading refreshKey through rememberUpdatedState gives the LaunchedEffect below a key that
    // changes only when the caller passes a different number.
    val refreshKeyState = rememberUpdatedState(refreshKey) // 강제 리프레시 키

    // The bridge's sign-up action always starts email sign-up with an empty URL, whatever the page
    // asked for.
    val javaScriptBridge = HTJavaScriptBridge(
        screenName = "GenuineCommunityScreen",
        logInAction = {
            moveToLogin()
        },
        signUpAction = {
            moveToSignUp(LoginType.EMAIL, "")
        },
        myPageAction = {
            moveToMyPage()
        }
    )

    // Routing rules apply in this order: any /community URL other than the main list opens the
    // detail screen, the main list stays in this WebView, and everything else goes to the common
    // WebView screen; returning true stops this WebView from loading the URL itself.
    val webViewClient = HTWebViewClient(screenName = "GenuineCommunityScreen",

        shouldOverrideUrlLoading = { view, request ->
            val url = request?.url.toString()

            // 커뮤니티 상세로 이동
            val communityDetailTag = "/community"
            if (url.contains(communityDetailTag) &&
                !url.contains("https://www.app-host.example:8030/community/mainList") // 예외 url
            ) {
                // When fromUrlPath cannot match the path it returns null, and the URL still opens
                // the detail screen as a TRADE post.
                val type = CommunityType.fromUrlPath(url) ?: CommunityType.TRADE

                android.util.Log.d("TAG", "[${"GenuineCommunityScreen"}] : ${url} / ${type}")

                moveToCommunityDetail(
                    type, url
                )
                true
            }
            // 메인 목록은 현재 WebView에서 그대로 로드
            else if (url.startsWith("https://www.app-host.example:8030/community/mainList")) {
                false
            }
            // 공통 WebView 화면으로 이동
            else {
                moveToCommonWebView(url)
                true
            }

        },
        onPageStarted = { view, url, favicon -> },
        onPageFinished = { view, url ->
            // WebView 로딩중 플래그 변경 (로딩 완료)
            mIsWebViewLoading.value = false
        }
    )

    val webChromeClient = HTWebChromeClient(screenName = "GenuineCommunityScreen")

    // remember keeps the same WebView object across recompositions; it is requested under
    // backStackEntryId, with the main list as its initial URL.
    val webView = remember {
        webViewManager.getOrCreateWebView(
            id = backStackEntryId,
            screenName = "GenuineCommunityScreen",
            initialUrl = "https://www.app-host.example:8030/community/mainList"
        ) // 웹뷰 호출 URL
    }

    // 커뮤니티 글쓰기 버튼 -> Dialog
    if (isShowWriteDialog.value) {
        // Picking a type first navigates to the write screen for that type, then closes the
        // dialog.
        GenuineCommunityWriteDialog(
            onDismiss = { isShowWriteDialog.value = false },
            onTypeSelected = {
                Log.d("GenuineWrite", it.toString())
                moveToCommunityWrite(it)
                isShowWriteDialog.value = false
            }
        )
    }

    // 비로그인 시 -> 로그인 안내 Dialog
    if (isShowLoginDialog.value) {
        // Shown when the write button is pressed without a login; confirming calls moveToLogin,
        // and dismissing only hides the dialog.
        HTBasicDialog(
            showCancelButton = true,
            cancelable = true,
            onConfirm = {
                moveToLogin()
            },
            onDismiss = {
                isShowLoginDialog.value = false
            },
            content = {
                Text(
                    text = "SAMPLE APP",
                    style = hiddenTagTypography.displaySmall,
                    color = hiddenTagDarkBlue
                )
                Spacer(Modifier.height(28.dp))
                Text(
                    text = "SAMPLE APP에 로그인이 필요한 서비스입니다.\n회원가입 및 로그인을 계속 진행하시겠습니까?",
                    textAlign = TextAlign.Center,
                    color = hiddenTagDarkBlue,
                    style = hiddenTagTypography.headlineSmall
                )
            }
        )
    }

    // refreshKey 변경 시 웹뷰 리로드
    LaunchedEffect(refreshKeyState.value) {
        // LaunchedEffect also runs when the screen first enters composition, so the page reloads
        // once on entry and again on every new refreshKey value.
        webView.reload()
    }

    Scaffold(
        containerColor = hiddenTagLightBlue,
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // The Column stacks the banner above the WebView, which fills the remaining
                // height; the write button is placed outside it so it floats over the page.
                Column() {
                    // 배너 광고
                    BannerAdmob(
                        modifier = Modifier
                            .padding(vertical = 10.dp),

                        adId = AdmobUnit.BANNER_COMMUNITY.adId
                    )

                    // WebView 호출
                    AndroidView(
                        factory = { context ->
                            webView.apply {
                                this.webViewClient = webViewClient
                                this.webChromeClient = webChromeClient
                                // The factory runs only when this AndroidView is first created, so
                                // the clients and the bridge from that composition are the ones
                                // set on the WebView; the bridge is exposed to the page's
                                // JavaScript under the name Bridge.
                                this.addJavascriptInterface(
                                    javaScriptBridge,
                                    "Bridge"
                                )
                            }
                        },
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }
                // 커뮤니티 글쓰기 버튼
                val interactionSource = remember { MutableInteractionSource() }
                val isPressed by interactionSource.collectIsPressedAsState()
                // The button rests at 80% opacity and animates to full opacity while it is
                // pressed.
                val alpha by animateFloatAsState(
                    targetValue = if (isPressed) 1.0f else 0.8f,
                    label = "alphaDistButton",
                )
                // Aligned to the Box's bottom-end corner with 20dp padding, the 48dp round button
                // sits on top of the WebView content.
                Button(
                    onClick = {
                        val islogin = HTSharedPreference.getSharedPreference(
                            context = context,
                            "login_flag",
                            default = false
                        )
                        if (islogin) {
                            isShowWriteDialog.value = true
                        } else {
                            isShowLoginDialog.value = true
                        }
                    },
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(containerColor = hiddenTagMainBlue),
                    contentPadding = PaddingValues(4.dp),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(20.dp)
                        .size(48.dp)
                        .alpha(alpha),
                    interactionSource = interactionSource
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_community_write),
                        contentDescription = "글쓰기",
                        tint = Color.White,
                        modifier = Modifier.size(48.dp)
                    )
                }
            }
        }
    )

}
