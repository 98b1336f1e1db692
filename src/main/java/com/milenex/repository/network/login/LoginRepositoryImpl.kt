/*
 * Implements LoginRepository over the Retrofit LoginApi, unwrapping each Sandwich response with
 * getOrNull so an error response yields false or null. Login adds the stored language setting,
 * falling back to the device locale. The Naver profile call instead inspects the raw response and
 * parses its JSON body by hand into an id and email pair.
 */
package com.milenex.repository.network.login

import android.content.Context

import com.milenex.network.retrofit.model.ExistSnsAppUser
import com.milenex.network.retrofit.response.UserInfoResponse
import com.milenex.network.retrofit.service.LoginApi
import com.milenex.repository.network.login.model.RequestLoginEntity
import com.milenex.sharedpreference.HTSharedPreference
import com.skydoves.sandwich.getOrNull

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Locale

import javax.inject.Inject

import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class LoginRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val loginApi: LoginApi
) : LoginRepository {
    /**
     * True only when the call succeeds and its data is exactly true; a failed call or null data
     * gives false.
     */
    override suspend fun existSnsAccount(existSnsAppUser: ExistSnsAppUser): Boolean {
        // A blank email, including one of only spaces, is sent as null.
        return loginApi.exitsSnsAppUser(
            existSnsAppUser.snsuuid,
            existSnsAppUser.type,
            existSnsAppUser.appGubun,
            existSnsAppUser.email.ifBlank { null }
        ).getOrNull()?.data == true
    }

    override suspend fun loginUser(loginEntity: RequestLoginEntity): UserInfoResponse? {
        // Language comes from the stored setting and defaults to the device locale's language
        // code; "zh" is sent as "cn", and every other code is sent as stored.
        val selectedLanguage =
            HTSharedPreference.getSharedPreference(context, "setting_language", Locale.getDefault().language)

        // deviceOs is always sent as 1; the result is the response data, or null when the call
        // fails.
        return loginApi.loginUser(
            snsUuid = loginEntity.snsuuid,
            deviceImei = loginEntity.deviceImei,
            deviceOs = 1,
            type = loginEntity.type,
            appGubun = loginEntity.appGubun,
            userId = loginEntity.id,
            password = loginEntity.password,
            language = if (selectedLanguage == "zh") "cn" else selectedLanguage!!,
            email = loginEntity.email
        ).getOrNull()?.data
    }

    override suspend fun fetchNaverUserProfile(accessToken: String): Pair<String?, String?> {
        // Every failure path returns a pair of nulls, so callers cannot tell a network error from
        // a missing profile.
        return try {
            val response = loginApi.fetchNaverUserProfile(
                server = "https://openapi.naver.com/v1/nid/me",
                accessToken = "Bearer $accessToken"
            )
            // A non-2xx status gives (null, null) without reading the body.
            if (response.isSuccessful) {
                val userProfile = response.body()
                if (userProfile != null) {
                    // Fields are read from the nested "response" object; a body whose response
                    // holds an id but no email yields (id, null), and a body with no response
                    // object yields (null, null).
                    val responseObject = userProfile.get("response")?.jsonObject
                    // Missing fields become null
                    Pair(
                        responseObject?.get("id")?.jsonPrimitive?.contentOrNull,
                        responseObject?.get("email")?.jsonPrimitive?.contentOrNull
                    )
                } else {
                    Pair(null, null)
                }
            } else {
                Pair(null, null)
            }
        } catch (e: Exception) {
            // Also reached when "response" is not a JSON object or a field is not a primitive,
            // since jsonObject and jsonPrimitive throw IllegalArgumentException then.
            Pair(null, null)
        }
    }

}
