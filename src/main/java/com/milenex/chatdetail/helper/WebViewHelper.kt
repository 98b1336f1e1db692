/*
 * Reads the stored user info JSON and the access token, turns them into a map of strings, and
 * writes each entry into a WebView's localStorage through one injected script.
 * getUserInfoForWebView builds the map, and setLocalStorageInWebView turns that map into
 * JavaScript.
 */
package com.milenex.chatdetail.helper

import android.content.Context
import android.webkit.WebView
import com.milenex.data.FullUserInfoEntity
import com.milenex.data.SystemCommonData
import com.milenex.sharedpreference.HTSharedPreference
import kotlinx.serialization.json.Json
import org.json.JSONObject

class WebViewHelper(val context: Context) {
    /**
     * Returns null when no user info is stored, and malformed JSON makes decodeFromString throw.
     * Empty values are dropped, so with a null appUserInfo and no token the map keeps only OS plus
     * any non-empty language or device id.
     */
    fun getUserInfoForWebView(): Map<String, String>? {
        return HTSharedPreference.getUserInfo(context)?.let { jsonString ->
            val fullUserInfo = Json.decodeFromString<FullUserInfoEntity>(jsonString)
            val userInfo = fullUserInfo.appUserInfo
            hashMapOf(
                "token" to HTSharedPreference.getSharedPreference(context, "accessToken", ""),
                "userNo" to (userInfo?.no?.toString() ?: ""),
                "userNickName" to (userInfo?.userNickname ?: ""),
                "userImg" to (userInfo?.userImg ?: ""),
                "totalPoint" to (userInfo?.totalPoint?.toString() ?: ""),
                "OS" to "1",
                "Lang" to (SystemCommonData.getLanguage(context) ?: ""),
                "DeviceImei" to (SystemCommonData.getDeviceId(context) ?: ""),
            ).filter { (_, value) -> value.isNotEmpty() }
        }
    }

    fun setLocalStorageInWebView(webView: WebView) {
        val userInfoMap = getUserInfoForWebView()
        val jsCommand = buildString {
            append("javascript:(function() {")
            userInfoMap?.forEach { (key, value) ->
                // Keys and values are quoted as JS string literals so user data cannot break out of the script
                append("javascript:window.localStorage.setItem(${JSONObject.quote(key)}, ${JSONObject.quote(value)});")
            }
            append("})()")
        }
        // A null map still runs, as an empty function that sets nothing.
        webView.evaluateJavascript(jsCommand) { }
    }
}
