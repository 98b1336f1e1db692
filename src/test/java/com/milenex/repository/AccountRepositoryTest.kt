/*
 * Exercises UserRepositoryImpl, plus the sign-up and login repositories that StandInRule holds,
 * against the rule's StandInServer through the app's Retrofit stack under Robolectric. Each test
 * first creates accounts through the sign-up repository, either directly or through newUser. It
 * then runs one account job and checks both the repository's return value and what a later login
 * or cache read shows. JUnit builds a new rule per test, so accounts and user numbers never carry
 * over. UserInfo is a process-wide cache that the rule clears after each test; the deletion test
 * checks that the repository also clears it.
 */
package com.milenex.repository

import com.milenex.data.UserInfo
import com.milenex.network.di.NetworkModule
import com.milenex.repository.StandInRule.Companion.account
import com.milenex.repository.StandInRule.Companion.credentials
import com.milenex.repository.StandInRule.Companion.retrofit
import com.milenex.repository.network.signup.model.SignUpVerificationRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-up, log-in, sign-up checks, password reset, token refresh and account deletion. */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    @get:Rule val standIn = StandInRule()
    /**
     * Built on the same companion Retrofit as the rule's repositories, so its requests follow the
     * server address the rule sets in before().
     */
    private val users = UserRepositoryImpl(standIn.context, NetworkModule.provideAccountApi(retrofit))

    @Test
    fun signUpThenLogInAndAWrongPasswordIsRefused() = runBlocking {
        // createAccount answers a Boolean rather than throwing; this accepted sign-up is the
        // precondition for both logins below.
        assertTrue(standIn.signUp.createAccount(account("mina@mail.example", "mina", "secret-1")))

        val session = standIn.login.loginUser(credentials("mina@mail.example", "secret-1"))!!
        assertEquals("mina", session.user.userNickname)
        // A positive user number and a non-empty token show that loginUser returned a session the
        // server issued, not empty defaults.
        assertTrue(session.user.no > 0 && session.accessToken.isNotEmpty())
        // A wrong password makes loginUser return null rather than throw.
        assertNull(standIn.login.loginUser(credentials("mina@mail.example", "secret-2")))
    }

    @Test
    fun takenEmailAndNicknameAreReported() = runBlocking {
        standIn.newUser("mina@mail.example", "mina")
        // Only the checked value varies between the four checks; a check answers true when the
        // value already belongs to an account, so the registered email gives true and an unused
        // one false.
        fun req(data: String) = SignUpVerificationRequest(data, appGubun = 2, type = 0)

        assertEquals(true, standIn.signUp.checkEmailValidation(req("mina@mail.example")))
        assertEquals(false, standIn.signUp.checkEmailValidation(req("joon@mail.example")))
        assertEquals(true, standIn.signUp.checkNickNameValidation(req("mina")))
        assertEquals(false, standIn.signUp.checkNickNameValidation(req("joon")))
        // the repository's own answer, not only the server's: a second sign-up with either is refused
        assertFalse(standIn.signUp.createAccount(account("mina@mail.example", "joon", "x")))
        assertFalse(standIn.signUp.createAccount(account("joon@mail.example", "mina", "x")))
    }

    @Test
    fun passwordIsResetAfterAnEmailCode() = runBlocking {
        standIn.newUser("mina@mail.example", "mina", password = "old-pw")
        // An address with no account gets emailYn 0, and no code is recorded for it, which is why
        // the password update just below is refused.
        assertEquals(0L, users.sendEmailCode("nobody@mail.example").emailYn)
        assertFalse("no code was sent", users.updatePassword("mina@mail.example", "new-pw"))

        // A known address gets emailYn 1 and a six-character code, and updatePassword then
        // succeeds without the code being passed to it.
        val sent = users.sendEmailCode("mina@mail.example")
        assertEquals(1L, sent.emailYn)
        assertEquals(6, sent.code.length)
        assertTrue(users.updatePassword("mina@mail.example", "new-pw"))

        // After the reset the old password is refused and only the new one logs in.
        assertNull(standIn.login.loginUser(credentials("mina@mail.example", "old-pw")))
        assertEquals("mina", standIn.login.loginUser(credentials("mina@mail.example", "new-pw"))!!.user.userNickname)
    }

    @Test
    fun tokenRefreshGivesANewTokenAndAFailedOneGivesEmpty() = runBlocking {
        standIn.newUser("mina@mail.example", "mina")
        val session = standIn.login.loginUser(credentials("mina@mail.example", "secret-1"))!!
        val no = session.user.no.toString()

        // refreshUserToken takes the user number as a string plus the current token, and returns
        // the replacement token.
        val fresh = users.refreshUserToken(no, session.accessToken)
        assertTrue(fresh.isNotEmpty())
        assertNotEquals(session.accessToken, fresh)
        // the old token was given up by the refresh, so it fails now: the repository answers ""
        assertEquals("", users.refreshUserToken(no, session.accessToken))
        // The replacement token is itself good for a further refresh.
        assertTrue(users.refreshUserToken(no, fresh).isNotEmpty())
    }

    @Test
    fun deletedAccountIsGoneAndItsCacheCleared() = runBlocking {
        val no = standIn.newUser("mina@mail.example", "mina")
        // Fills the process-wide UserInfo cache, which the deletion must empty again.
        users.fetchUserFullInfo(no.toString())
        assertEquals(no, UserInfo.getAppUserInfo()?.no)

        // The first deletion answers true; the second, for a user that no longer exists, answers
        // false.
        assertTrue(users.deleteUserInfo(no, type = 0))
        assertNull(UserInfo.getAppUserInfo())
        // users.userInfo is the repository's own observable copy, and it is cleared along with the
        // global cache.
        assertNull(users.userInfo.value)
        assertNull(standIn.login.loginUser(credentials("mina@mail.example", "secret-1")))
        assertFalse(users.deleteUserInfo(no, type = 0))
    }
}
