/*
 * Reads and writes string and boolean values in the app's default SharedPreferences, so every
 * caller with any Context of the app sees the same stored values. Each call fetches the
 * preferences again and holds no state of its own. Writers commit synchronously before returning.
 * Readers substitute a fixed default when a key is absent. The companion constants are the key
 * names callers pass to these helpers, grouped by feature: badges and "new" flags, push and QR
 * popups, sound and vibration settings, and user profile and point data.
 */
package com.pelrazo.distributionaar.Util

import android.content.Context
import androidx.preference.PreferenceManager

    class SmartHologramSharedPrefrerence {
        companion object {
            /**
             * commit writes to disk on the calling thread and returns a success flag, which is
             * ignored here; an existing value under the same key is overwritten.
             */
            fun putSharePrefrerenceStringData(p_context: Context, p_keyName: String, p_strValue: String) {
                val pref = PreferenceManager.getDefaultSharedPreferences(p_context)
                val editor = pref.edit()
                editor.putString(p_keyName, p_strValue)
                editor.commit()
            }

            /**
             * A missing key, or a stored null, both come back as an empty string, so callers
             * cannot tell "unset" from an empty value.
             */
            fun getSharePrefrerenceStringData(p_context: Context, p_keyName: String): String {
                val pref = PreferenceManager.getDefaultSharedPreferences(p_context)
                return pref.getString(p_keyName, "") ?: ""
            }

            /**
             * Same synchronous commit as the string writer, with the same unchecked result.
             */
            fun putSharePrefrerenceBooleanData(p_context: Context, p_keyName: String, p_strValue: Boolean) {
                val pref = PreferenceManager.getDefaultSharedPreferences(p_context)
                val editor = pref.edit()
                editor.putBoolean(p_keyName, p_strValue)
                editor.commit()
            }

            /**
             * A missing key reads as false, so flags stored through this class default to off
             * until written as true.
             */
            fun getSharePrefrerenceBooleanData(p_context: Context, p_keyName: String): Boolean {
                return PreferenceManager.getDefaultSharedPreferences(p_context).getBoolean(p_keyName, false)
            }

            /**
             * Key strings below are what is persisted on the device. Renaming a value orphans data
             * already saved under the old string, while the Kotlin constant name can change
             * freely.
             */
            const val GPS_SERVICE_AGREEMENT = "gps_service_agreement"
            const val HIDDEN_NEW = "scan_new"
            const val NOTICE_NEW = "notice_new"
            const val POPULAR_NEW = "popular_new"
            const val QR_BARCODE_NEW = "qr_bar_new"
            const val MICRO_NEW = "micro_new"
            /**
             * Fields of a push popup, stored as separate string entries rather than one serialized
             * object.
             */
            const val PUSH_POPUP_ID = "id"
            const val PUSH_POPUP_TERM = "term"
            const val PUSH_POPUP_BODY = "body"
            const val PUSH_POPUP_URL = "url"
            const val PUSH_POPUP_GUBUN = "gubun"
            const val PUSH_POPUP_VISIBLE = "push_popup_visible"
            const val PUSH_POPUP_IMAGE_PATH = "img_path"
            const val QR_POPUP_VISIBLE = "qr_popup_visible"
            const val IMAGE_QR_POPUP_VISIBLE = "image_qr_popup_visible"
            const val WATER_MARK_POPUP_VISIBLE = "water_mark_popup_visible"
            const val AD_LIST = "ad_list"
            const val SET_VIB = "set_vib"
            const val FIRST_VIB = "first_vib"
            const val SET_RING = "set_ring"
            const val FIRST_RING = "first_vib"
            const val SAVE_DB = "save_db"
            const val SAVE_Lang = "save_lang"
            const val PUSH_INFO = "push_info"
            const val STATUS_INFO = "status_info"
            const val HIDDEN_PICK = "hidden_pick"
            const val FILE_PATH = "file_path"
            const val PUSH_IMAGE_PATH = "push_image_path"
            const val FULL_BADGE_COUNT = "full_badge"
            const val BELL_BADGE_COUNT = "bell_badge"
            const val ALERT_BADGE_COUNT = "alert_badge"
            const val PUSH_BODY_TEXT = "body_text"
            const val PUSH_TITLE_TEXT = "push_title_text"
            const val USER_BIRTHDAY = "user_birthday"
            const val USER_PASSWORD = "point_code"
            val SETTING_LANGUAGE = "setting_language"
            const val USER_LOGIN_YN = "user_login_yn"
            const val USER_ACCOUNING_POINT = "user_accounting_point"
            const val USER_IMAGE_BYTEARRAY = "user_image_bytearray"
            const val USER_IMAGE = "user_image"
            const val USER_IMAGE_CHECK_YN = "user_image_check_yn"
            const val USER_BIRTHDAY_CHECK_YN = "user_birthday_check_yn"
            const val USER_GENDER_CHECK = "user_gender_check"
            const val USER_GENDER_CHECK_YN = "user_gender_check_yn"
            const val USER_NICKNAME_CHECK = "user_nickname_check"
            const val USER_NICKNAME = "user_nickname"
            const val USER_TOTAL_POINT = "user_total_point"
            const val USER_USE_POINT = "user_use_point"
            const val USER_SCHEDULED_POINT = "user_schduled_point"
            const val USER_DAILY_YN = "user_daily_yn"
            const val USER_NO = "user_number"
            const val USER_COUNTRY_CHECK_YN = "user_country_check_yn"
            const val USER_COUNTRY_CODE = "user_country_code"
            const val USER_ACCOUNT_CHECK = "user_account_check"
            const val USER_ADID = "user_adid"
            const val USER_MASTER_NO = "user_master_no"
            const val USER_ID = ""
            const val TODAY = "TODAY"
            const val USER_SNS_LOGIN_ACCOUNT = "user_sns_login_account"
            const val USER_MY_RANK = "user_my_rank"
            const val USER_G_RANK = "user_g_rank"
            const val COUNTER = "counter"
            const val DIALOG_V = "dialog_v"
        }
    }
