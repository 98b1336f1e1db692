/*
 * Logs every navigation, page and error event under TAG with the screen name, then forwards it to
 * the matching callback. Only shouldOverrideUrlLoading returns a value; the other four run the
 * platform default first, so callbacks see each event after the base client has handled it.
 */
package com.milenex.webview

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient that logs each event under [screenName] and hands it to the optional callback.
 * Without a callback the default behaviour applies.
 */
class HTWebViewClient(
    private val screenName: String,
    private val shouldOverrideUrlLoading: ((WebView?, WebResourceRequest?) -> Boolean)? = null,
    private val onPageStarted: ((WebView?, String?, Bitmap?) -> Unit)? = null,
    private val onPageFinished: ((WebView?, String?) -> Unit)? = null,
    private val onReceivedError: ((WebView?, WebResourceRequest?, WebResourceError?) -> Unit)? = null,
    private val onReceivedHttpError: ((WebView?, WebResourceRequest?, WebResourceResponse?) -> Unit)? = null
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Log.d(TAG, "[$screenName] shouldOverrideUrlLoading: ${request?.url}")
        // The callback's answer wins: true keeps the WebView from loading the URL, false lets it
        // load. With no callback, the base client's default decides.
        return shouldOverrideUrlLoading?.invoke(view, request)
            ?: super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Log.d(TAG, "[$screenName] onPageStarted: $url")
        onPageStarted?.invoke(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Log.d(TAG, "[$screenName] onPageFinished: $url")
        onPageFinished?.invoke(view, url)
    }

    /**
     * Logged with Log.e so load failures stand out from the debug events above; only the URL is
     * logged, not the error code or description.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        Log.e(TAG, "[$screenName] onReceivedError: ${request?.url}")
        onReceivedError?.invoke(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // statusCode comes from the response; a null response logs null instead of a code.
        Log.e(TAG, "[$screenName] onReceivedHttpError: ${request?.url} ${errorResponse?.statusCode}")
        onReceivedHttpError?.invoke(view, request, errorResponse)
    }

    companion object {
        private const val TAG = "HTWebViewClient"
    }
}
