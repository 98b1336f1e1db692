/*
 * Shows a web page in a full-screen WebView under a top app bar, and hides the bottom bar while
 * this route is shown. The route hides the bottom bar once, then hands its callbacks to the
 * screen. The screen builds a remembered WebView, a JavaScript bridge and client objects, and
 * wires them together in the AndroidView factory before loading the URL. System back and the top
 * bar's back button share one helper that walks the WebView history before leaving.
 */
package com.milenex.mylabels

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.LoginType
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings

@Composable
fun MyLabelsRoute(
    bottomBarVM:BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, labelId: String) -> Unit,
    moveToDetail: (
        projectId: Int,
        iconRes: Int,
        iconName: String,
        typeId : Int
    ) -> Unit,
    onBackPressed: () -> Unit
){
    // The constant key runs this once when the route enters composition, not on each
    // recomposition; nothing here shows the bar again.
    LaunchedEffect(true) {
        bottomBarVM.setBottomBarVisibility(false)
    }

    MyLabelsScreen(
        padding,
        urlString,
        moveToMyPage,
        moveToLogin,
        moveToSignUp,
        moveToDetail,
        onBackPressed
    )
}



@SuppressLint("JavascriptInterface")
@Composable
fun MyLabelsScreen(
    padding: PaddingValues,
    urlString:String,
    moveToMyPage: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, labelId: String) -> Unit,
    moveToDetail: (
        projectId: Int,
        iconRes: Int,
        iconName: String,
        typeId : Int
    ) -> Unit,
    onBackPressed:() -> Unit,
){
    val context =  LocalContext.current

    // Remembering the WebView keeps its page and history across recompositions; a new instance
    // each time would lose both.
    val webView = remember { WebView(context) }
    val webViewManager = HTWebViewManager.getInstance(context)
    val screenName = "MyLabelsScreen"

    // JavaScriptBridge 생성
    val javaScriptBridge = remember {
        // Because this is remembered without keys, it keeps the moveToMyPage and moveToDetail
        // lambdas from the first composition. landingPageAction passes its four values to
        // moveToDetail in the same order.
        HTJavaScriptBridge(
            screenName = screenName,
            myPageAction = moveToMyPage,
            landingPageAction = { orderId, labelAds, data,amount ->
                moveToDetail(orderId,labelAds,data,amount)
            }
        )
    }

    // Returning false lets the WebView load every requested URL itself; the request is only
    // logged.
    val customWebViewClient = HTWebViewClient(
        screenName = screenName,
        shouldOverrideUrlLoading = { view, request ->
            Log.d(screenName, "URL 요청: ${request?.url}")
            false
        },
        onPageFinished = { view, url ->
            Log.d(screenName, "웹 페이지 로딩 완료")
        }
    )

    val customWebChromeClient = HTWebChromeClient(screenName)

    // With pages in the WebView history this steps back one page, and only at the first page does
    // it call onBackPressed.
    fun handleWebViewBackPress() {
        if (webView.canGoBack()) {
            webView.goBack()
        }else{
            onBackPressed()
        }
    }
    BackHandler {
        handleWebViewBackPress()
    }

    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = {
                    handleWebViewBackPress()
                },
            )
        },
        content = { innerPadding ->
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(innerPadding)
            ) {
                // The factory runs when the view is first created. Clients and the "Bridge"
                // interface are attached before loadUrl so the first page load already uses them.
                // It returns the remembered WebView itself.
                AndroidView(
                    factory = {
                        with(webView) {
                            initWithDefaultSettings(screenName)
                            webViewClient = customWebViewClient
                            webChromeClient = customWebChromeClient
                            addJavascriptInterface(javaScriptBridge, "Bridge")
                            webViewManager.registerWebView(this)
                            loadUrl(urlString)
                            this
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    )
}
