/*
 * Runs a Naver ID login through NaverIdLoginSDK and reports the result through two callbacks.
 * performLogin initializes the SDK, then starts authentication, and turns each SDK callback into
 * either the access token string or a Throwable.
 */
package com.milenex.login.handler

import android.content.Context
import android.util.Log
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.oauth.OAuthLoginCallback

class NaverLoginHandler() {
    fun performLogin(
        context: Context,
        onSuccess: (String) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // The SDK is initialized again on every login call, always before authenticate.
        init(context)

        NaverIdLoginSDK.authenticate(context, object : OAuthLoginCallback {
            override fun onSuccess() {
                // A reported success with no stored access token still goes to onFailure.
                NaverIdLoginSDK.getAccessToken()?.let {
                    onSuccess(it)
                } ?: onFailure(Throwable("Access token is null"))
            }

            // Only the message text is passed on, so the HTTP status here and the error code below
            // are dropped.
            override fun onFailure(httpStatus: Int, message: String) {
                onFailure(Throwable("Failure: $message"))
            }

            override fun onError(errorCode: Int, message: String) {
                onFailure(Throwable("Error: $message"))
            }
        })
    }

    fun init(context: Context) {
        Log.d("NaverLoginHandler(init)", "네이버 로그인 초기화")
        NaverIdLoginSDK.initialize(
            context = context,
            clientId = "YOUR_NAVER_CLIENT_ID",
            clientSecret = "YOUR_NAVER_CLIENT_SECRET",
            clientName = "HiddenTag COP"
        )
    }

    companion object
}
