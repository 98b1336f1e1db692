package com.milenex.sharedpreference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager

/**
 * The app's settings and session keys, kept in the default SharedPreferences file (the file the
 * distribution module reads too). The stored user info lives in "user_info_pref", the file that
 * data.UserInfo reads back.
 */
object HTSharedPreference {
    private const val USER_INFO_PREF = "user_info_pref"
    private const val FULL_USER_INFO = "full_user_info"
    private const val FAKE_REPORT_SRNO = "fake_report_srno"
    private const val FAKE_REPORT_IMAGE = "fake_report_image"

    private fun prefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /** Reads [name] as the type of [default]; an unset key gives [default]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getSharedPreference(context: Context, name: String, default: T): T {
        val p = prefs(context)
        if (!p.contains(name)) return default
        return when (default) {
            is Boolean -> p.getBoolean(name, default)
            is Int -> p.getInt(name, default)
            is Long -> p.getLong(name, default)
            is Float -> p.getFloat(name, default)
            else -> p.getString(name, default as String?)
        } as T
    }

    /** Stores [value] under [name]; null removes the key. */
    fun putSharedPreference(context: Context, name: String, value: Any?) {
        prefs(context).edit {
            when (value) {
                null -> remove(name)
                is Boolean -> putBoolean(name, value)
                is Int -> putInt(name, value)
                is Long -> putLong(name, value)
                is Float -> putFloat(name, value)
                else -> putString(name, value.toString())
            }
        }
    }

    /** The number the server gave this device as a guest ("0" when it has none). */
    fun getUserNo(context: Context): String = getSharedPreference(context, "user_number", 0L).toString()

    /** The logged-in user's number ("" when logged out). */
    fun getUserMasterNo(context: Context): String = getSharedPreference(context, "user_master_no", "")

    fun getLoginState(context: Context): Boolean = getSharedPreference(context, "login_flag", false)

    fun putLoginSharedPreference(context: Context, userMasterNo: String, accessToken: String, loginType: Int) {
        prefs(context).edit {
            putBoolean("login_flag", true)
            putString("user_master_no", userMasterNo)
            putString("accessToken", accessToken)
            putInt("login_type", loginType)
        }
    }

    fun putLogoutSharedPreference(context: Context) {
        prefs(context).edit {
            putBoolean("login_flag", false)
            remove("user_master_no")
            remove("accessToken")
            remove("login_type")
        }
    }

    /** The FullUserInfoEntity JSON that UserInfo.init reads back. */
    fun getUserInfo(context: Context): String? =
        context.getSharedPreferences(USER_INFO_PREF, Context.MODE_PRIVATE).getString(FULL_USER_INFO, null)

    fun saveUserInfo(context: Context, json: String) {
        context.getSharedPreferences(USER_INFO_PREF, Context.MODE_PRIVATE).edit { putString(FULL_USER_INFO, json) }
    }

    fun clearUserInfo(context: Context) {
        context.getSharedPreferences(USER_INFO_PREF, Context.MODE_PRIVATE).edit { remove(FULL_USER_INFO) }
    }

    fun putSettingAlarms(
        context: Context,
        isAlarmClips: Boolean,
        isAlarmLives: Boolean,
        isAlarmEvents: Boolean,
        isAlarmReports: Boolean,
    ) {
        prefs(context).edit {
            putBoolean("push_info", isAlarmClips)
            putBoolean("infopush_switch", isAlarmLives)
            putBoolean("adpush_switch", isAlarmEvents)
            putBoolean("nightpush_switch", isAlarmReports)
        }
    }

    fun putScanAlarms(context: Context, vibration: Boolean, sound: Boolean) {
        prefs(context).edit {
            putBoolean("set_vib", vibration)
            putBoolean("set_ring", sound)
        }
    }

    /** The last scanned serial number and its Base64 image, for the fake report screen. */
    fun saveFakeReportData(context: Context, serialNumber: String, image: String) {
        prefs(context).edit {
            putString(FAKE_REPORT_SRNO, serialNumber)
            putString(FAKE_REPORT_IMAGE, image)
        }
    }

    /** first: the serial number, second: the Base64 image ("" when none is saved). */
    fun getFakeReportData(context: Context): Pair<String, String> =
        Pair(getSharedPreference(context, FAKE_REPORT_SRNO, ""), getSharedPreference(context, FAKE_REPORT_IMAGE, ""))

    fun getFakeReportOnlySrno(context: Context): String? = prefs(context).getString(FAKE_REPORT_SRNO, null)

    fun clearFakeReportDataFromScan(context: Context) {
        prefs(context).edit {
            remove(FAKE_REPORT_SRNO)
            remove(FAKE_REPORT_IMAGE)
        }
    }
}
