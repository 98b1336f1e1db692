@file:JvmName("WebViewSettings")

package com.milenex.webview

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * The settings every web screen uses: JavaScript and DOM storage on, wide viewport, pinch zoom
 * without buttons, mixed content allowed, fixed text zoom.
 */
@SuppressLint("SetJavaScriptEnabled")
@JvmName("initWithDefaultSettingsOf")
fun WebView.initWithDefaultSettings(tag: String) {
    Log.d(tag, "initWithDefaultSettings")
    settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        javaScriptCanOpenWindowsAutomatically = true
        useWideViewPort = true
        loadWithOverviewMode = true
        builtInZoomControls = true
        displayZoomControls = false
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        textZoom = 100
    }
}

fun initWithDefaultSettings(webView: WebView, tag: String) = webView.initWithDefaultSettings(tag)
