// Stand-in for the Naver login SDK (com.navercorp.nid:oauth), which the package registry here does
// not serve. Only the members this app calls are written.
package com.navercorp.nid.oauth

/** Outcome of a Naver login. */
interface OAuthLoginCallback {
    fun onSuccess()
    fun onFailure(httpStatus: Int, message: String)
    fun onError(errorCode: Int, message: String)
}
