/*
 * Keeps a per-id cache of WebViews and keeps their page localStorage in step with natively stored
 * settings and login data. A WebView is built on first request and gets language, OS, country and
 * device id written into localStorage. Its stored 'userNo' is then compared with the native user,
 * and a mismatch triggers a login or logout. Language, country, login and logout changes are
 * broadcast by evaluating a script in every cached WebView, and each broadcast is followed by
 * rewriting the initial localStorage values. getInstance hands out one shared instance, so the
 * cache and the language and country fields are shared by all callers.
 */
package com.milenex.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.milenex.data.SystemCommonData
import com.milenex.data.UserInfo
import com.milenex.data.UserInfoEntity
import com.milenex.sharedpreference.HTSharedPreference
import java.util.Locale
import kotlinx.serialization.json.Json
import org.json.JSONObject

class HTWebViewManager(private val context: Context) {

    private val TAG = "HTWebViewManager"

    /**
     * Keyed by a caller-chosen id; an entry keeps its WebView alive until removeWebViewFromCache
     * destroys it.
     */
    private val registeredWebViews = mutableMapOf<String, WebView>()
    /**
     * Loaded in init and changed only by updateLanguage; read each time setupInitialLocalStorage
     * builds its script.
     */
    private var currentLanguage: String = ""
    private var userCountry: String = ""

    private val json = Json { ignoreUnknownKeys = true }

    init {
        // Falls back to the device locale's language code, such as "en", when no
        // "setting_language" preference is stored.
        currentLanguage = HTSharedPreference.getSharedPreference(
            context,
            "setting_language",
            Locale.getDefault().language
        )
        userCountry = HTSharedPreference.getSharedPreference(context, "user_country_code", "KR")
    }

    /**
     * Retrieves the WebView with the specified [id]. If not present, creates a new one.
     */
    fun getOrCreateWebView(id: String, screenName: String, initialUrl: String? = null): WebView {
        // A cache hit returns the existing WebView untouched, so screenName and initialUrl are
        // used only when the id is new.
        return registeredWebViews[id] ?: createWebView(id, screenName, initialUrl)
    }

    private fun createWebView(id: String, screenName: String, initialUrl: String?): WebView {
        val webView = WebView(context)
        initWithDefaultSettings(webView, screenName)
        setupInitialLocalStorage(webView)
        checkLoginStatusByUserNum(webView)

        // Load URL if provided
        initialUrl?.let { webView.loadUrl(it) }

        // Detach the parent of a previously registered WebView, then add to cache
        registeredWebViews[id]?.parent?.let { parent ->
            (parent as? ViewGroup)?.removeView(parent as View)
        }

        return webView.also {
            // Storing under the same id replaces any earlier map entry for it.
            registeredWebViews[id] = it
        }
    }

    fun checkLoginStatusByUserNum(webView: WebView) {
        HTSharedPreference.getUserInfo(context)
        val appUserInfo: UserInfoEntity? = UserInfo.getAppUserInfo()

        webView.evaluateJavascript("javascript:window.localStorage.getItem('userNo');") {
            // evaluateJavascript reports results JSON-encoded, so a missing item arrives as the
            // text "null", while a stored "42" arrives quoted and counts as logged in.
            val isLoggedIn = it?.isNotEmpty() == true && it != "null"

            // Only a mismatch acts: a native user with no WebView userNo triggers login, and a
            // WebView userNo without a native user triggers logOut. Both broadcast to every cached
            // WebView, not just this one.
            if (appUserInfo != null && !isLoggedIn) {
                login()
            } else if (appUserInfo == null && isLoggedIn) {
                logOut()
            } else {
                Log.d(TAG, "Login status matches between native and WebView. No action required.")
            }
        }
    }

    fun removeWebViewFromCache(id: String) {
        // remove returns null for an unknown id, so nothing happens then; otherwise the WebView is
        // destroyed and must not be used again.
        registeredWebViews.remove(id)?.destroy()
    }

    fun executeJavaScriptOnAllWebViews(script: String) {
        registeredWebViews.forEach { (_, webView) ->
            webView.evaluateJavascript(script) { result: String? ->
                Log.d(TAG, "JavaScript executed with result: $result")
                // Runs per WebView after its script finishes, so every broadcast, including one
                // that reloads, is followed by rewriting Lang, OS, UserCountry and DeviceUUID.
                setupInitialLocalStorage(webView)
            }
        }
    }

    fun setupInitialLocalStorage(webView: WebView) {
        Log.d("TAG", "[HTWebViewManager] currentLanguage : $currentLanguage")
        val deviceUUID = SystemCommonData.getDeviceId(context)
        // OS is always written as '1'. Each "javascript:" prefix parses as a JavaScript label, so
        // the lines run as ordinary statements.
        val script = """
            javascript:window.localStorage.setItem('Lang', '$currentLanguage');
            javascript:window.localStorage.setItem('OS', '1');
            javascript:window.localStorage.setItem('UserCountry', '$userCountry');
            javascript:window.localStorage.setItem('DeviceUUID', '$deviceUUID');
        """.trimIndent()

        webView.evaluateJavascript(script) {
            Log.d(TAG, "Initial local storage setup complete for WebView")
        }
    }

    fun updateLanguage(language: String) {
        Log.d("TAG", "[HTWebViewManager] updateLanguage : $language")
        // The field changes before the broadcast so the localStorage rewrite that follows
        // changeLocale stores the new 'Lang'.
        currentLanguage = language
        // Relies on the loaded page defining a global changeLocale function.
        executeJavaScriptOnAllWebViews("changeLocale('$language');")
    }

    fun updateUserCountry(country: String) {
        userCountry = country
        updateLocalStorageItem("UserCountry", country)
    }

    private fun updateLocalStorageItem(key: String, value: String, reloadPage: Boolean = true) {
        val script = """
            window.localStorage.setItem('$key', ${jsString(value)});
        """.trimIndent()

        // With the default reloadPage, country "JP" yields
        // "window.localStorage.setItem('UserCountry', \"JP\"); window.location.reload(true);".
        executeJavaScriptOnAllWebViews(script + if (reloadPage) " window.location.reload(true);" else "")
    }

    // Encodes a value as a quoted JavaScript string literal
    private fun jsString(value: Any?): String = JSONObject.quote(value.toString())

    fun logOut() {
        // Clears every localStorage key, calls navigateToLogOut on the page's MobileBridge object,
        // then reloads; the follow-up setupInitialLocalStorage restores the device values.
        val script = """
            javascript:window.localStorage.clear();
            MobileBridge.navigateToLogOut();
            javascript:window.location.reload();
        """.trimIndent()

        executeJavaScriptOnAllWebViews(script)
    }

    fun checkLoginStatus(webView: WebView) {
        webView.evaluateJavascript("javascript:window.localStorage.getItem('token')") {
            // Only an absent token, reported as "null", is filled in; an existing token, even an
            // empty one, is left unchanged.
            if (it == "null") {
                val userToken = HTSharedPreference.getSharedPreference(webView.context, "accessToken", "")
                if (userToken.isNotBlank()) {
                    webView.evaluateJavascript("javascript:window.localStorage.setItem('token', ${jsString(userToken)});") {
                        Log.d(TAG, "User token set in WebView local storage")
                    }
                }
            }
        }
    }

    fun login() {
        val userToken = HTSharedPreference.getSharedPreference(context, "accessToken", "")
        val userNo = UserInfo.getUserMasterNo()
        val userNickName = HTSharedPreference.getSharedPreference(context, "user_nickname", "")
        val userCountry = HTSharedPreference.getSharedPreference(context, "user_country_code", "KR")
        val userImg = HTSharedPreference.getSharedPreference(context, "user_image", "")
        val totalPoint = HTSharedPreference.getSharedPreference(context, "user_total_point", 0L)

        // Token, user number and nickname must all be present; otherwise no WebView is touched.
        if (userToken.isNotEmpty() && userNo != "" && userNickName.isNotEmpty()) {
            val script = """
                javascript:window.localStorage.setItem('token', ${jsString(userToken)});
                javascript:window.localStorage.setItem('userNo', ${jsString(userNo)});
                javascript:window.localStorage.setItem('userNickName', ${jsString(userNickName)});
                javascript:window.localStorage.setItem('UserCountry', ${jsString(userCountry)});
                javascript:window.localStorage.setItem('userImg', ${jsString(userImg)});
                javascript:window.localStorage.setItem('totalPoint', '$totalPoint');
            """.trimIndent()

            registeredWebViews.forEach { (_, webView) ->
                webView.evaluateJavascript(script) { result ->
                    if (result == null || result == "null") {
                        webView.evaluateJavascript("javascript:window.location.reload();") {
                            Log.d(TAG, "WebView local storage updated and page reloaded")
                        }
                    } else {
                        Log.d(TAG, "Error setting user login data: $result")
                    }
                }
            }
        } else {
            Log.d(TAG, "User login data is incomplete or missing.")
        }
    }

    fun registerWebView(webView: WebView) {
        // No-op
    }

    fun unregisterWebView(webView: WebView) {
        // No-op
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: HTWebViewManager? = null

        fun getInstance(context: Context): HTWebViewManager {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside prevents a second instance. The first caller's context
            // is kept for the life of the process, so later contexts are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: HTWebViewManager(context).also { INSTANCE = it }
            }
        }
    }
}
