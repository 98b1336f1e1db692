/*
 * Exposes three JavaScript-callable methods to a WebView page and forwards each one to an optional
 * Kotlin callback on the main thread. Each call is logged with the screen name, and a missing
 * callback logs a warning instead. These methods always pass a null target URL to the login and
 * auth callbacks.
 */
package com.milenex.luxurygenuineshop

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface

class LuxuryGenuineShopBridge(
    private val screenName: String,
    private val onCallHiddenTagLogin: ((targetUrl: String?) -> Unit)?,
    private val onCallHiddenTagAuth: ((targetUrl: String?) -> Unit)?,
    private val onCallHiddenTagUserInfo: (() -> Unit)?,
) {
    /**
     * Bound to the main looper so that callbacks arriving on the WebView's JavaScript thread can
     * be posted to the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun callHiddenTagLogin() {
        Log.d("LuxuryGenuineShopBridge", "[$screenName] onCallHiddenTagLogin called")
        logWithMainThread {
            // When the callback is null, the safe call yields null and the elvis branch logs the
            // warning; a present callback returns Unit, so no warning is logged.
            onCallHiddenTagLogin?.invoke(null) ?: Log.w(
                "LuxuryGenuineShopBridge",
                "[$screenName] onCallHiddenTagLogin is not implemented."
            )
        }
    }

    @JavascriptInterface
    fun callHiddenTagAuth() {
        Log.d("LuxuryGenuineShopBridge", "[$screenName] callHiddenTagAuth called")
        logWithMainThread {
            onCallHiddenTagAuth?.invoke(null) ?: Log.w(
                "LuxuryGenuineShopBridge",
                "[$screenName] onCallHiddenTagAuth is not implemented."
            )
        }
    }

    @JavascriptInterface
    fun callHiddenTagUserInfo() {
        Log.d("LuxuryGenuineShopBridge", "[$screenName] callHiddenTagUserInfo called")
        logWithMainThread {
            onCallHiddenTagUserInfo?.invoke() ?: Log.w(
                "LuxuryGenuineShopBridge",
                "[$screenName] onCallHiddenTagUserInfo is not implemented."
            )
        }
    }

    // Runs the action directly on the main thread, otherwise posts it there
    private fun logWithMainThread(logAction: () -> Unit) {
        // Comparing the two loopers detects the main thread. From any other thread the action is
        // queued and runs after this method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            logAction()
        } else {
            mainHandler.post(logAction)
        }
    }

    companion object
}
