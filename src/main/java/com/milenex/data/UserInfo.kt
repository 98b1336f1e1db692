/*
 * Keeps the current user's full info in memory as a StateFlow and reads a JSON copy from the
 * private "user_info_pref" preferences, which it never writes. init loads the stored copy into the
 * flow. set and clear change only memory, while clear(context) deletes only the stored key. Every
 * accessor reads the flow's current value.
 */
package com.milenex.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

object UserInfo {
    private val _fullUserInfo = MutableStateFlow<FullUserInfoEntity?>(null)

    val fullUserInfo: StateFlow<FullUserInfoEntity?>
        get() = _fullUserInfo

    private val json = Json {
        // With explicitNulls off, stored JSON that omits a nullable property still decodes,
        // leaving that property null.
        explicitNulls = false
    }

    fun init(context: Context) {
        // Sets the flow to null when nothing is stored, and lets decoding errors propagate to the
        // caller.
        _fullUserInfo.value = getFullUserInfoEntity(context)
    }

    fun setFullUserInfo(userInfo: FullUserInfoEntity) {
        _fullUserInfo.value = userInfo
    }

    fun clearFullUserInfo() {
        _fullUserInfo.value = null
    }

    // 예외가 발생할 수 있으므로 호출하는 곳에서 try - catch 처리할 것
    private fun getJsonUserInfoString(context: Context): String? {
        val prefs: SharedPreferences =
            context.getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
        return prefs.getString("full_user_info", null)
    }
    fun getFullUserInfoEntity(context: Context): FullUserInfoEntity? {
        val userInfoString = getJsonUserInfoString(context)
        if (userInfoString != null) {
            // Malformed stored JSON throws here instead of yielding null.
            return json.decodeFromString<FullUserInfoEntity>(userInfoString)
        }
        return null
    }
    // Property forms of the get*() functions below, as most callers read them.
    @get:JvmName("appUserInfo") val appUserInfo: UserInfoEntity? get() = getAppUserInfo()
    @get:JvmName("userMasterNo") val userMasterNo: String get() = getUserMasterNo()
    @get:JvmName("longUserMasterNo") val longUserMasterNo: Long? get() = getLongUserMasterNo()
    @get:JvmName("loginType") val loginType: Long? get() = getLoginType()

    fun getAppUserInfo(): UserInfoEntity? {
        return fullUserInfo.value?.appUserInfo
    }

    fun getUserMasterNo(): String {
        // With no user loaded, null.toString() gives the text "null", so this never returns Kotlin
        // null.
        return getAppUserInfo()?.no.toString()
    }

    fun getLongUserMasterNo(): Long? {
        return getAppUserInfo()?.no
    }

    fun getLoginType(): Long? {
        return getAppUserInfo()?.type
    }

    fun clear(context: Context) {
        val prefs: SharedPreferences =
            context.getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
        // The in-memory flow keeps its value until clearFullUserInfo runs.
        prefs.edit { remove("full_user_info") }
    }
}
