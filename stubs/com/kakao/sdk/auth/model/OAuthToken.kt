// Stand-in for the Kakao auth SDK (com.kakao.sdk:v2-auth), which the package registry here does not
// serve. The stand-in UserApiClient never issues one.
package com.kakao.sdk.auth.model

/** A Kakao login token. */
class OAuthToken
