/*
 * Drives UserRepositoryImpl for a signed-in account against the rule's StandInServer: profile
 * edits, badge choice, push-token registration and device registration. users.userInfo only shows
 * what the last fetchUserFullInfo brought back, so the profile and badge tests fetch again after
 * each change before reading it. A second account supplies a nickname that is already taken.
 */
package com.milenex.repository

import com.milenex.data.FcmTokenData
import com.milenex.data.UpdateUserInfoModel
import com.milenex.network.di.NetworkModule
import com.milenex.repository.StandInRule.Companion.DEVICE_ID
import com.milenex.repository.StandInRule.Companion.image
import com.milenex.repository.StandInRule.Companion.retrofit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What UserRepository does for a signed-in user: profile, badges, push token, device. */
@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryTest {
    @get:Rule val standIn = StandInRule()
    private val users = UserRepositoryImpl(standIn.context, NetworkModule.provideAccountApi(retrofit))

    @Test
    fun profileUpdateIsWhatTheNextFetchShows() = runBlocking {
        val no = standIn.newUser("mina@mail.example", "mina")
        standIn.newUser("joon@mail.example", "joon")
        users.fetchUserFullInfo(no.toString())
        // Builds a full update for this user in which only the nickname varies; the fixed birth
        // year, gender and country are what the later assertions expect.
        fun change(nickname: String) = UpdateUserInfoModel(no, 0, "en", nickname, "1985", "M", "jp")

        // The image part goes under the field name userImgPath, and the stored userImg ends with
        // the uploaded file name.
        assertTrue(users.updateUserInfo(change("mina2"), image("face.jpg", field = "userImgPath")))
        // Updating to the second account's nickname answers false, and the later fetch still shows
        // the nickname from the first update.
        assertFalse("a taken nickname", users.updateUserInfo(change("joon"), null))

        users.fetchUserFullInfo(no.toString())
        val info = users.userInfo.value!!.appUserInfo!!
        assertEquals(listOf("mina2", "1985", "M", "jp"), listOf(info.userNickname, info.userBirthyear, info.userGender, info.userCountry))
        assertTrue(info.userImg!!.endsWith("face.jpg"))
    }

    @Test
    fun onlyAnUnlockedBadgeCanBeChosenAndTheListMarksIt() = runBlocking {
        val no = standIn.newUser("mina@mail.example", "mina")
        // grantBadge unlocks badge 3 on the server; badge 1 is listed as unlocked without any
        // grant.
        standIn.server.grantBadge(no, 3)

        assertFalse("badge 5 is locked", users.updateUserBadge(no, 5))
        assertTrue(users.updateUserBadge(no, 3))
        users.fetchUserFullInfo(no.toString())

        // The list covers badge ids 1 to 9 in order, flags each as unlocked or not, and marks only
        // the chosen badge as selected.
        val badges = users.fetchAllUserBadge(no.toString()).first()
        assertEquals((1L..9L).toList(), badges.map { it.badgeId })
        assertEquals(listOf(1L, 3L), badges.filter { it.isUnlocked }.map { it.badgeId })
        assertEquals(listOf(3L), badges.filter { it.isSelected }.map { it.badgeId })
    }

    @Test
    fun fcmTokenIsRegisteredForBothKindsAndABlankOneRefused() = runBlocking {
        val no = standIn.newUser("mina@mail.example", "mina").toInt()
        // isPromotion chooses which of the two token kinds is registered, and both accept a
        // non-null token.
        assertTrue(users.saveFcmToken(FcmTokenData(no, "fcm-token-1"), isPromotion = false))
        assertTrue(users.saveFcmToken(FcmTokenData(no, "fcm-token-2"), isPromotion = true))
        // A null token is refused with false.
        assertFalse(users.saveFcmToken(FcmTokenData(no, null), isPromotion = false))
    }

    @Test
    fun deviceIsRegisteredOnceUnderItsId() = runBlocking {
        // The device is registered under DEVICE_ID, which the rule writes to Settings.Secure
        // ANDROID_ID before each test.
        val device = users.createAppUserDevice()!!
        assertEquals(DEVICE_ID, device.deviceImei)
        assertTrue(device.no!! > 0)
        // A second registration returns the same number, so repeating the call does not create a
        // second device.
        assertEquals(device.no, users.createAppUserDevice()!!.no)
    }
}
