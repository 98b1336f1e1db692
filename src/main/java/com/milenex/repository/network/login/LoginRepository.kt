/*
 * Declares the login contract: checking whether an SNS account exists, logging in to get user info
 * or null, and reading a Naver profile as an id and email pair whose parts may each be null.
 */
package com.milenex.repository.network.login

import com.milenex.network.retrofit.model.ExistSnsAppUser
import com.milenex.network.retrofit.response.UserInfoResponse
import com.milenex.repository.network.login.model.RequestLoginEntity

interface LoginRepository {
    suspend fun existSnsAccount(existSnsAppUser : ExistSnsAppUser) : Boolean

    suspend fun loginUser(loginEntity : RequestLoginEntity) : UserInfoResponse?

    suspend fun fetchNaverUserProfile(accessToken: String) : Pair<String?, String?>
}
