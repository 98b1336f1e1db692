/*
 * Shows a web page inside Compose, with an optional red banner at the bottom. HTBasicWebView fills
 * in defaults and passes them to HTBasicWebViewContent: an empty address, a query that starts with
 * "?", and HTBasicWebViewClient and HTBasicWebChromeClient when no clients are given. That
 * function creates the WebView once in the AndroidView factory and sets its clients, bridge and
 * settings. It then loads the page either as a GET with the query appended or as a POST with the
 * query as the body. The view's tag keeps the last full address loaded, and the update step
 * compares against it so that a recomposition does not reload the same page.
 */
package com.milenex.webview

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.milenex.designsystem.R

@Composable
fun HTBasicWebView(
    modifier: Modifier = Modifier,
    loadUrl: String? = null,
    param: String? = null,
    shouldEncode: Boolean = false,
    javaScriptBridge: Any? = null,
    webViewClient: WebViewClient? = null,
    webChromeClient: WebChromeClient? = null,
    showBottomErrorReportStatus: Boolean = false,
    onClickFakeReport: () -> Unit = {}
) {
    // remember is keyed on showBottomErrorReportStatus, so later changes show or hide the banner.
    var showBottomErrorReport = remember(showBottomErrorReportStatus) { mutableStateOf(showBottomErrorReportStatus) }

    Box(modifier = Modifier.fillMaxSize()) {
        HTBasicWebViewContent(
            modifier = modifier,
            url = loadUrl ?: "",
            param = param?.let { "?$it" } ?: "",
            shouldEncode = shouldEncode,
            webViewClient = webViewClient ?: HTBasicWebViewClient(),
            webChromeClient = webChromeClient ?: HTBasicWebChromeClient(),
            showBottomErrorReport = showBottomErrorReport.value,
            javaScriptBridge = javaScriptBridge,
            onClickFakeReport = onClickFakeReport
        )
    }
}

@Composable
private fun HTBasicWebViewContent(
    modifier: Modifier = Modifier,
    url: String,
    param: String?,
    shouldEncode: Boolean,
    webViewClient: WebViewClient,
    webChromeClient: WebChromeClient,
    showBottomErrorReport: Boolean,
    javaScriptBridge: Any?,
    onClickFakeReport: () -> Unit
) {
    Box(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {

            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        this.webViewClient = webViewClient
                        this.webChromeClient = webChromeClient
                        // The bridge object is exposed to page scripts under the name "Bridge". It
                        // is added before the first load so that the first page can already see
                        // it.
                        javaScriptBridge?.let { addJavascriptInterface(it, "Bridge") }

                        settings.apply {
                            javaScriptEnabled = true
                            useWideViewPort = true
                            builtInZoomControls = true
                            displayZoomControls = false
                            // Compatibility mode lets a secure page load some insecure
                            // subresources instead of blocking all of them.
                            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                            domStorageEnabled = true
                            // Each load fetches from the network rather than the cache.
                            cacheMode = WebSettings.LOAD_NO_CACHE
                            // Fixed at 100 so the system font size setting does not scale the page
                            // text.
                            textZoom = 100
                        }

                        // Either POST the parameters as the body or append them to the URL
                        param?.let {
                            // The tag records the exact request so that update can skip it. For
                            // example, url "u" with param "?a=1" stores "u?a=1", and a POST would
                            // send the body "a=1".
                            tag = url + it
                            // The body drops the leading "?"; toByteArray encodes it as UTF-8.
                            if (shouldEncode) postUrl(url, it.removePrefix("?").toByteArray())
                            else loadUrl(url + it)
                        }
                    }
                },
                update = { webView ->
                    // update runs after factory and on every recomposition; the page loads again
                    // only when the address changed.
                    param?.takeIf { webView.tag != url + it }?.let {
                        // The tag is stored before loading, so the next update matches it and does
                        // not load the page again.
                        webView.tag = url + it
                        if (shouldEncode) webView.postUrl(url, it.removePrefix("?").toByteArray())
                        else webView.loadUrl(url + it)
                    }
                }
            )

            // The banner sits below the WebView in the Column and appears only while the flag
            // remembered by HTBasicWebView is true.
            if (showBottomErrorReport) {
                // The whole 56dp row is the touch target, and a tap calls onClickFakeReport.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .background(Color.Red)
                        .clickable { onClickFakeReport() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.webview_text_bottom_error_report),
                        color = Color.White
                    )
                }
            }
        }
    }
}
