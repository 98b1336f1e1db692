/*
 * Lets each screen decide per dialog: a supplied callback's Boolean is returned as is, so only an
 * absent callback reaches the platform default.
 */
package com.milenex.webview

import android.graphics.Bitmap
import android.util.Log
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * WebChromeClient that hands JavaScript alerts and confirms to the optional callbacks; a callback
 * returns true when it handles the dialog itself.
 */
class HTWebChromeClient(
    private val screenName: String = "",
    private val onJsAlert: ((WebView?, String?, String?, JsResult?) -> Boolean)? = null,
    private val onJsConfirm: ((WebView?, String?, String?, JsResult?) -> Boolean)? = null,
    private val getDefaultVideoPoster: (() -> Bitmap?)? = null
) : WebChromeClient() {

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        Log.d(TAG, "[$screenName] onJsAlert: $message")
        // A callback that returns true owns the dialog and must finish it through result;
        // returning false lets the WebView show its own alert.
        return onJsAlert?.invoke(view, url, message, result)
            ?: super.onJsAlert(view, url, message, result)
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        Log.d(TAG, "[$screenName] onJsConfirm: $message")
        return onJsConfirm?.invoke(view, url, message, result)
            ?: super.onJsConfirm(view, url, message, result)
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        // Here the Elvis also catches a null Bitmap from the callback, so a callback returning
        // null falls back to the platform poster.
        return getDefaultVideoPoster?.invoke() ?: super.getDefaultVideoPoster()
    }

    companion object {
        private const val TAG = "HTWebChromeClient"
    }
}
