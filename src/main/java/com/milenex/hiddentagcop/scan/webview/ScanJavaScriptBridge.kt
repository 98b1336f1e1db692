/*
 * Exposes methods that JavaScript in a WebView can call, since each is marked
 * @JavascriptInterface. updateGps only logs the three address strings. locationCallback stores a
 * new LocationCallback that overrides nothing, replacing any earlier one. landingPage has an empty
 * body.
 */
package com.milenex.hiddentagcop.scan.webview

import android.util.Log
import android.webkit.JavascriptInterface
import com.google.android.gms.location.LocationCallback

/**
 * screenName prefixes every log line, so calls coming from different screens can be told apart.
 */
class ScanJavaScriptBridge(private val screenName: String) {

    // LocationCallback을 클래스 멤버 변수로 선언
    private var mLocationCallback: LocationCallback? = null
    private val LOADING_TIMER = 40

    @JavascriptInterface
    fun updateGps(address_n: String, address_a: String, address: String) {
        Log.d("HTJavaScriptBridge", "[$screenName] updateGps called with message: $address :: $address_a :: $address_n")
    }

    @JavascriptInterface
    fun locationCallback() {
        Log.d("HTJavaScriptBridge", "[$screenName] updateGpslocationCallback called with message")
        mLocationCallback = object : LocationCallback() {}

    }

    @JavascriptInterface
    fun landingPage(iqrindex: Int, iqrcategory: Int) {

    }

    companion object
}
