/*
 * Shows a web page inside a Compose screen. The route turns on the bottom bar and the scan button
 * once, then hands off to the screen. The screen keeps a single WebView, sets up its clients and
 * the "Bridge" interface, and loads the URL. JavaScript alert and confirm calls are stored in
 * Compose state and shown as dialogs, and the stored JsResult is answered when the user closes the
 * dialog. The system back key and the top bar back button both go through handleWebViewBackPress,
 * which steps back through WebView history before leaving the screen.
 */
package com.milenex.preferredcategory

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings

@Composable
fun PreferredCategoryRoute(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    onBackPressed: () -> Unit
) {
    // The key is the constant true, so this runs once when the route enters composition and does
    // not run again on recomposition.
    LaunchedEffect(true) {
        bottomBarVM.setBottomBarVisibility(true)
        bottomBarVM.setHideScanFloatingButton(false)
    }
    PreferredCategoryScreen(padding, urlString, onBackPressed)
}

private const val TAG = "PreferredCategoryScreen"

@SuppressLint("JavascriptInterface")
@Composable
fun PreferredCategoryScreen(padding: PaddingValues, urlString: String, onBackPressed: () -> Unit) {
    val context = LocalContext.current

    // remember keeps the same WebView across recompositions, so its history and loaded page
    // survive. The AndroidView factory below configures this instance instead of creating a new
    // one.
    val webView = remember { WebView(context) }

    // WebViewManager 사용
    val webViewManager = HTWebViewManager.getInstance(context)

    // 다이얼로그 상태 관리
    var showAlert by remember { mutableStateOf(false) }
    var alertMessage by remember { mutableStateOf<String?>(null) }
    var showConfirm by remember { mutableStateOf(false) }
    var confirmMessage by remember { mutableStateOf<String?>(null) }
    // A single pending JsResult is shared by both dialogs, and a new alert or confirm overwrites
    // it.
    var jsResult by remember { mutableStateOf<JsResult?>(null) }

    // Confirm takes priority if both flags are set. If the message is null, no dialog shows even
    // when the flag is true.
    if (showConfirm) {
        confirmMessage?.let { message ->
            HTBasicDialog(
                showCancelButton = true,
                cancelable = true,
                onConfirm = {
                    jsResult?.confirm()
                    confirmMessage = null
                    showConfirm = false
                },
                onDismiss = {
                    jsResult?.cancel()
                    confirmMessage = null
                    showConfirm = false
                }
            ) {
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    } else if (showAlert) {
        // This dialog only passes onConfirm, so closing it answers the page with confirm.
        alertMessage?.let { message ->
            HTBasicDialog(
                cancelable = true,
                onConfirm = {
                    alertMessage = null
                    showAlert = false
                    jsResult?.confirm()
                }
            ) {
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    val javaScriptBridge = remember {
        HTJavaScriptBridge(TAG)
    }

    // The clients are rebuilt on every recomposition, but the factory assigns only the first ones.
    // Those still work, because their lambdas write to the remembered state holders. Returning
    // false from shouldOverrideUrlLoading lets the WebView load the request itself.
    val webViewClient = HTWebViewClient(
        screenName = TAG,
        shouldOverrideUrlLoading = { view, request ->
            Log.d(TAG, "URL 요청: ${request?.url}")
            false // 외부 루프백 이용시 true, 내부 호출시 false
        },
        onPageFinished = { view, url ->
            Log.d(TAG, "웹 페이지 로딩 완료")
        }
    )

    // Returning true tells the WebView the app shows the dialog itself. The page's script then
    // waits until jsResult is confirmed or cancelled.
    val webChromeClient = HTWebChromeClient(
        screenName = TAG,
        onJsAlert = { view, url, message, result ->
            alertMessage = message
            jsResult = result
            showAlert = true
            true // 핸들타자
        },
        onJsConfirm = { view, url, message, result ->
            confirmMessage = message
            jsResult = result
            showConfirm = true
            true // 핸들타자
        }
    )

    BackHandler {
        handleWebViewBackPress(webView, onBackPressed)
    }

    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = { handleWebViewBackPress(webView, onBackPressed) }
            )
        },
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(contentPadding)
        ) {
            // The factory runs only when the view is first created, so setup and loadUrl happen
            // once. A later change to urlString does not reload the page, because there is no
            // update block.
            AndroidView(
                factory = { factoryContext ->

                    // WebView 초기화
                    initWithDefaultSettings(webView, TAG)

                    // WebView 클라이언트 설정
                    webView.webViewClient = webViewClient
                    webView.webChromeClient = webChromeClient

                    // JavaScript 인터페이스 추가
                    webView.addJavascriptInterface(javaScriptBridge, "Bridge")

                    // WebView를 매니저에 등록
                    webViewManager.registerWebView(webView)

                    webView.loadUrl(urlString)

                    webView
                },
                modifier = Modifier
                    .fillMaxSize()
            )
        }
    }
}


/**
 * 뒤로 가기 버튼 처리 함수
 */
private fun handleWebViewBackPress(webView: WebView, onBackPressed: () -> Unit) {
    // With history A→B, the first back press returns to A. The second press finds no history and
    // calls onBackPressed.
    if (webView.canGoBack()) {
        webView.goBack()
    } else {
        onBackPressed()
    }
}
