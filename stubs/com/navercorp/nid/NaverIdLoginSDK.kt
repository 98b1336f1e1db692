// Stand-in for the Naver login SDK (com.navercorp.nid:oauth), which the package registry here does
// not serve. Only the members this app calls are written: no one is ever signed in, so every
// login ends on the callback's failure path as cancelled and no access token is held.
package com.navercorp.nid

import android.content.Context
import com.navercorp.nid.oauth.OAuthLoginCallback

object NaverIdLoginSDK {

    fun initialize(context: Context, clientId: String, clientSecret: String, clientName: String) {}

    /** Ends at once as cancelled by the user. */
    fun authenticate(context: Context, launcher: OAuthLoginCallback) {
        launcher.onFailure(-1, "user_cancel")
    }

    /** Not signed in: there is no token. */
    fun getAccessToken(): String? = null
}
