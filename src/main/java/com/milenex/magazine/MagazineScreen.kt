/*
 * Shows a web page in a Scaffold with a back-button top bar, using one WebView that is kept across
 * recompositions. MagazineRoute passes its arguments straight to MagazineScreen. The AndroidView
 * factory sets up the WebView once and in this order: default settings, a logging client, a chrome
 * client, a JavaScript bridge whose my-page action calls moveToMyPage, registration with
 * HTWebViewManager, and finally loading urlString. The system back gesture and the top-bar back
 * button both step back through WebView history first. They call onBackPressed only when there is
 * no history left.
 */
package com.milenex.magazine

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings

@Composable
fun MagazineRoute(
    padding: PaddingValues,
    urlString: String,
    moveToMyPage:()->Unit,
    onBackPressed:()->Unit
) {

    MagazineScreen(padding, urlString, moveToMyPage, onBackPressed)
}
@SuppressLint("JavascriptInterface")
@Composable
fun MagazineScreen(
    padding: PaddingValues,
    urlString: String,
    moveToMyPage: () -> Unit,
    onBackPressed: () -> Unit
) {
    val context: Context = LocalContext.current
    val webView = remember { WebView(context) } // WebView 재사용
    val htWebViewManager = HTWebViewManager.getInstance(context)

    val bridge = remember { HTJavaScriptBridge("MagazineScreen", myPageAction = { moveToMyPage() }) }

    // 요청 URL을 로깅하는 URL 오버라이드 콜백
    val urlOverrideCallback = remember {
        { _: WebView?, request: WebResourceRequest? ->
            Log.d("MagazineScreen", "URL 요청: ${request?.url}")
            // Returning false lets the WebView load every request itself, so the callback only
            // logs.
            false
        }
    }

    // onPageFinished 콜백
    val onPageFinishedCallback = remember {
        { _: WebView?, _: String? ->
            Log.d("MagazineScreen", "웹 페이지 로딩 완료")
            // Unit is returned explicitly so that the lambda does not end with the Int that Log.d
            // returns.
            Unit
        }
    }

    // These clients are rebuilt on each recomposition. Only the instances that exist when the
    // factory runs are attached to the WebView.
    val webViewClient = HTWebViewClient(
        screenName = "MagazineScreen",
        shouldOverrideUrlLoading = urlOverrideCallback,
        onPageFinished = onPageFinishedCallback
    )

    val webChromeClient = HTWebChromeClient(
        screenName = "MagazineScreen"
    )

    // 웹뷰 히스토리가 있으면 뒤로 이동하고, 없으면 화면을 닫는다
    fun handleWebViewBackPress(webView: WebView, onBackPressed: () -> Unit) {
        if (webView.canGoBack()) webView.goBack() else onBackPressed()
    }

    // The remember is keyed on webView and onBackPressed, so BackHandler receives a fresh lambda
    // when the caller passes a new onBackPressed.
    val handleBackPressOnce = remember(webView, onBackPressed) {
        {
            handleWebViewBackPress(webView, onBackPressed)
        }
    }

    BackHandler(onBack = handleBackPressOnce)

    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true ,
                onBackClick = { handleWebViewBackPress(webView, onBackPressed) }
            )
        }
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(it)
        ) {
            // The factory runs only when the view is created. A later change to urlString
            // therefore does not reload the page.
            AndroidView(
                factory = { ctx ->
                    webView.initWithDefaultSettings("MagazineScreen")
                    webView.webViewClient = webViewClient
                    webView.webChromeClient = webChromeClient
                    webView.addJavascriptInterface(bridge, "Bridge")

                    // 매니저에 등록
                    htWebViewManager.registerWebView(webView)

                    webView.loadUrl(urlString)
                    webView
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
