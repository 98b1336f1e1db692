// Stand-in for the Kakao user SDK (com.kakao.sdk:v2-user), which the package registry here does not
// serve. Only the members this app reads are written; the stand-in UserApiClient never returns one.
package com.kakao.sdk.user.model

/** A Kakao user: its id and account. */
data class User(val id: Long?, val kakaoAccount: Account?)

/** The user's Kakao account: profile and email, each null when not shared. */
data class Account(val profile: Profile?, val email: String?)

/** The account's public profile. */
data class Profile(val nickname: String?)
