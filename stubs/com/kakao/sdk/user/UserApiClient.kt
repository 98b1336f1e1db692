// Stand-in for the Kakao user SDK (com.kakao.sdk:v2-user), which the package registry here does not
// serve. Only the members this app calls are written: KakaoTalk is never available, every login
// ends as cancelled through the callback's error, and there is no signed-in user.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.User

class UserApiClient private constructor() {

    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        callback(null, IllegalStateException("Kakao login cancelled"))
    }

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        callback(null, IllegalStateException("Kakao login cancelled"))
    }

    /** Not signed in: answers with an error and no user. */
    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        callback(null, IllegalStateException("Kakao user not signed in"))
    }

    companion object {
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
