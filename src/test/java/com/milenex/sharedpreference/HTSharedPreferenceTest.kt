/*
 * Checks HTSharedPreference under Robolectric: the saved user JSON that UserInfo.init parses back,
 * the login and logout keys, and the settings switches. The tests read several keys by their
 * literal names, so they pin the key strings that other code reads.
 */
package com.milenex.sharedpreference

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.milenex.data.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HTSharedPreferenceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun savedUserInfoIsWhatUserInfoInitReadsBack() {
        // The user sits under appUserInfo with snake_case field names, while userScanCounter sits
        // at the top level of the JSON.
        HTSharedPreference.saveUserInfo(context, """{"appUserInfo":{"no":77,"type":2,"user_nickname":"tester"},"userScanCounter":5}""")
        UserInfo.init(context)
        // getUserMasterNo returns the number as text, and getLoginType returns the type as a Long.
        assertEquals("77", UserInfo.getUserMasterNo())
        assertEquals(2L, UserInfo.getLoginType())
        assertEquals(5, UserInfo.fullUserInfo.value!!.userScanCounter)

        HTSharedPreference.clearUserInfo(context)
        // After clearUserInfo a reload leaves fullUserInfo null, and getUserMasterNo then returns
        // the text "null", not an empty string.
        UserInfo.init(context)
        assertNull(UserInfo.fullUserInfo.value)
        assertEquals("null", UserInfo.getUserMasterNo())
    }

    @Test
    fun loginIsSavedAndLogoutClearsIt() {
        assertFalse(HTSharedPreference.getLoginState(context))
        // With nothing stored, getLoginState is false and getUserNo answers "0".
        assertEquals("0", HTSharedPreference.getUserNo(context))

        // user_number is a separate key from the master number that the login stores.
        HTSharedPreference.putSharedPreference(context, "user_number", 31L)
        // Sets login_flag, the master number and accessToken together.
        HTSharedPreference.putLoginSharedPreference(context, "77", "token-1", 0)
        assertTrue(HTSharedPreference.getSharedPreference(context, "login_flag", false))
        assertEquals("77", HTSharedPreference.getUserMasterNo(context))
        assertEquals("token-1", HTSharedPreference.getSharedPreference(context, "accessToken", ""))
        assertEquals("31", HTSharedPreference.getUserNo(context))

        // Logout clears the flag and empties the master number but leaves user_number at "31".
        HTSharedPreference.putLogoutSharedPreference(context)
        assertFalse(HTSharedPreference.getLoginState(context))
        assertEquals("", HTSharedPreference.getUserMasterNo(context))
        assertEquals("31", HTSharedPreference.getUserNo(context))
    }

    @Test
    fun settingsAreReadBackUnderTheKeysTheScreensRead() {
        // The four booleans go to push_info, infopush_switch, adpush_switch and nightpush_switch
        // in that order; vibration and sound go to set_vib and set_ring.
        HTSharedPreference.putSettingAlarms(context, true, false, true, false)
        HTSharedPreference.putScanAlarms(context, vibration = false, sound = true)
        val expected = mapOf("push_info" to true, "infopush_switch" to false, "adpush_switch" to true,
            "nightpush_switch" to false, "set_vib" to false, "set_ring" to true)
        // read with the opposite default, so an unset key shows
        expected.forEach { (key, value) -> assertEquals(key, value, HTSharedPreference.getSharedPreference(context, key, !value)) }
    }
}
