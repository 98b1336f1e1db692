package com.milenex.webview

import android.webkit.WebChromeClient
import android.webkit.WebViewClient

/**
 * Default clients of [HTBasicWebView]: the platform behaviour, nothing added.
 */
class HTBasicWebViewClient : WebViewClient()

class HTBasicWebChromeClient : WebChromeClient()
