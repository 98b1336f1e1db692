/*
 * Shows the insight community page in a WebView, with a banner ad above it and a floating write
 * button in the bottom-end corner. GenuineInsightRoute sets the status bar appearance and then
 * hands every callback to GenuineInsightScreen unchanged. The screen sends page navigations to
 * three outcomes: other same-origin community pages open the community detail, any other off-page
 * URL opens the common web view, and the main page loads in place. Both the write button and the
 * write dialog read the "login_flag" preference on each click and fall back to a login prompt when
 * it is false.
 */
package com.milenex.genuineinsight

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import com.milenex.data.CommunityType
import com.milenex.data.LoginType
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.theme.hiddenTagGrey900
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.designsystem.theme.htTextStyle
import com.milenex.genuineinsight.component.GenuineInsightWriteDialog
import com.milenex.hiddentag.admob.AdmobUnit
import com.milenex.hiddentag.admob.BannerAdmob
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager

@Composable
fun GenuineInsightRoute(
    padding: PaddingValues,
    moveToCommunityDetail: (CommunityType, String) -> Unit,
    moveToCommonWebView: (String) -> Unit,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    moveToFakeReport : () -> Unit
) {
    val view = LocalView.current
    // Skipped in edit mode, such as a layout preview, where the view's context need not be an
    // Activity and the cast below could fail.
    if (!view.isInEditMode) {
        // Dark status bar icons on this screen
        SideEffect {
            // Assumes the view's context is the Activity itself; a wrapped context would throw a
            // ClassCastException here.
            val window = (view.context as Activity).window
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars =
                true
        }
    }
    GenuineInsightScreen(
        padding = padding,
        moveToCommunityDetail = moveToCommunityDetail,
        moveToCommonWebView = moveToCommonWebView,
        moveToMyPage = moveToMyPage,
        moveToLogin = moveToLogin,
        moveToSignUp = moveToSignUp,
        moveToFakeReport = moveToFakeReport
    )
}

@SuppressLint("JavascriptInterface")
@Composable
fun GenuineInsightScreen(
    padding: PaddingValues,
    moveToCommunityDetail: (CommunityType, String) -> Unit,
    moveToCommonWebView: (String) -> Unit,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    moveToFakeReport : () -> Unit,
) {
    var showWriteDialog by remember { mutableStateOf(false) }
    var siteRedirectFlag by remember { mutableStateOf(false) }
    var showLoginDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // remember runs this lookup once while the composable stays in composition, so recompositions
    // reuse the same WebView object.
    val webView = remember {
        HTWebViewManager.getInstance(context).getOrCreateWebView(
            "GenuineInsightScreen",
            "GenuineInsightScreen",
            "https://www.insight-app.example:8030/community/genuineInsight"
        )
    }
    var isLoading by remember { mutableStateOf(false) }

    // The String argument is ignored. Each lambda is remembered against its callback, so it is
    // rebuilt only when the caller passes a new one.
    val logInAction: (String) -> Unit = remember(moveToLogin) { { moveToLogin() } }
    val signUpAction: () -> Unit = remember(moveToSignUp) { { moveToSignUp(LoginType.EMAIL, "") } }
    val myPageAction: () -> Unit = remember(moveToMyPage) { { moveToMyPage() } }
    // A new bridge is built on each recomposition. Only the instance present when the AndroidView
    // factory runs is attached to the page.
    val bridge = HTJavaScriptBridge(
        "GenuineInsightScreen",
        logInAction,
        signUpAction,
        myPageAction
    )
    val shouldOverrideUrl: (WebView?, WebResourceRequest?) -> Boolean = remember(moveToCommunityDetail, moveToCommonWebView) {
        { view, req ->
            val mainUrl = "https://www.insight-app.example:8030/community/genuineInsight"
            // When req is null, targetUri is null, sameOrigin is false and this string becomes
            // "null", which is passed to moveToCommonWebView.
            val targetUrl = req?.url.toString()
            val mainUri = Uri.parse(mainUrl)
            val targetUri = req?.url
            val sameOrigin = targetUri != null &&
                targetUri.scheme.equals(mainUri.scheme, ignoreCase = true) &&
                targetUri.host.equals(mainUri.host, ignoreCase = true) &&
                targetUri.port == mainUri.port
            val targetPath = targetUri?.path.orEmpty()
            val isMainPage = sameOrigin && targetPath.startsWith(mainUri.path.orEmpty())
            // 서브 커뮤니티나 다른 페이지로 이동 될 때
            if (sameOrigin && targetPath.startsWith("/community") && !isMainPage) {
                // The full URL, not only its path, is given to fromUrlPath. An unmatched URL falls
                // back to FAKE_CASES.
                val type = CommunityType.fromUrlPath(targetUrl) ?: CommunityType.FAKE_CASES
                moveToCommunityDetail(type, targetUrl)
                // Returning true stops the WebView from loading the URL itself, because navigation
                // is handed to the app.
                true
            } else if (!isMainPage) {
                siteRedirectFlag = false
                moveToCommonWebView(targetUrl)
                true
            } else {
                // Returning false lets the WebView load main-page URLs in place.
                false
            }
        }
    }
    // Runs for every finished page, including reloads of the main page.
    val onPageFinished: (WebView?, String?) -> Unit = { _, _ -> isLoading = false }
    val webViewClient = HTWebViewClient(
        screenName = "GenuineInsightScreen",
        shouldOverrideUrlLoading = shouldOverrideUrl,
        onPageFinished = onPageFinished
    )
    val webChromeClient = HTWebChromeClient("GenuineInsightScreen")

    if (showWriteDialog) {
        // The dialog is left open when moving to the fake report. When the flag is false, the
        // login dialog is shown in addition to this one.
        GenuineInsightWriteDialog(
            onDismiss = { showWriteDialog = false },
            onClick = {
                val loginFlag = HTSharedPreference.getSharedPreference(context, "login_flag", false)
                if (loginFlag) {
                    moveToFakeReport()
                } else {
                    showLoginDialog = true
                }
            }
        )
    }
    if (showLoginDialog) {
        // On confirm, the screen navigates to login without clearing showLoginDialog. Only
        // onDismiss hides the dialog.
        HTBasicDialog(
            showCancelButton = true,
            cancelable = true,
            onConfirm = {
                moveToLogin() },
            onDismiss = { showLoginDialog = false },
            content = {
                androidx.compose.material3.Text(
                    stringResource(id = R.string.login_intro),
                    style = htTextStyle.body4_r.copy(hiddenTagGrey900, textAlign = TextAlign.Center),
                    modifier = Modifier.padding(top = 40.dp)
                )
            }
        )
    }
    Scaffold(containerColor = hiddenTagLightBlue) {
        // Padding is taken from the Scaffold content lambda, not from the padding parameter.
        Box(modifier = Modifier.fillMaxSize().padding(it)) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BannerAdmob(adId = AdmobUnit.BANNER_INSIGHT.adId, modifier = Modifier.padding(vertical = 10.dp))
                // The factory runs once, when the AndroidView first enters composition. The
                // clients and bridge are attached to the remembered WebView at that point and are
                // not replaced on recomposition.
                AndroidView(
                    modifier = Modifier
                        .fillMaxSize(),
                    factory = { ctx ->
                        webView.apply {
                            this.webViewClient = webViewClient
                            this.webChromeClient = webChromeClient
                            // The page's JavaScript reaches the bridge under the global name
                            // "Bridge".
                            addJavascriptInterface(bridge, "Bridge")

                        }
                    }
                )
            }
            val interactionSource = remember { MutableInteractionSource() }
            val pressed by interactionSource.collectIsPressedAsState()
            // The button is shown at 0.8 alpha and animates to fully opaque while it is pressed.
            val alpha by androidx.compose.animation.core.animateFloatAsState(
                targetValue = if (pressed) 1f else 0.8f,
                label = "alphaDistButton"
            )
            // The preference is read on every click, so a login that happened elsewhere takes
            // effect on the next tap without a recomposition.
            Button(
                shape = CircleShape,
                contentPadding = PaddingValues(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = hiddenTagMainBlue
                ),
                onClick = {
                    val loginFlag = HTSharedPreference.getSharedPreference(context, "login_flag", false)
                    if (loginFlag) {
                        showWriteDialog = true
                    } else {
                        showLoginDialog = true
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(20.dp)
                    .size(48.dp)
                    .alpha(alpha),
                interactionSource = interactionSource
            ) {
                // The icon is decorative, so it has no content description.
                Image(
                    painter  = painterResource(id = com.milenex.designsystem.R.drawable.ic_write_memo),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}
