package com.milenex.start

import android.content.Intent
import com.milenex.hiddentagcop.main.MainActivity
import com.milenex.network.di.NetworkModule
import com.milenex.repository.StandInRule
import com.milenex.repository.StandInRule.Companion.account
import com.milenex.repository.StandInRule.Companion.credentials
import com.milenex.repository.UserRepositoryImpl
import com.milenex.sharedpreference.HTSharedPreference
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.robolectric.shadows.ShadowChoreographer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Starts the main shell as the launcher's intro hands on to it. */
internal fun launchMain() = open(MainActivity::class.java, Intent(app, MainActivity::class.java)).also { settle(2000) }

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartShellTest {
    @get:Rule val standIn = StandInRule()

    /** Frames wait for the clock (settle); the main shell's endless animations would otherwise never let the looper idle. */
    @Before fun pauseFrames() = ShadowChoreographer.setPaused(true)
    @After fun close() = closeOpened()

    /**
     * Null until a login has stored a token.
     */
    private fun token() = prefs().getString("accessToken", null)

    @Test
    fun firstStartRegistersTheDeviceUnderTheNumberTheStandInGave() {
        runBlocking { standIn.signUp.createAccount(account("mina@mail.example", "mina", "pw-1")) } // moves the server's counter
        launchMain()
        // Polls in 100 ms steps for up to settle's default 3000 ms; 0 is the default, meaning
        // nothing is stored yet.
        settle { prefs().getLong("user_number", 0L) != 0L }
        // the stand-in answers the same device (ANDROID_ID) with the number it issued
        val issued = runBlocking { UserRepositoryImpl(app, NetworkModule.provideAccountApi(StandInRule.retrofit)).createAppUserDevice()!!.no }
        // The expected value is fetched again rather than fixed, because the earlier sign-up
        // shifts what the counter issues.
        assertEquals(issued, prefs().getLong("user_number", 0L))
    }

    @Test
    fun resumeRefreshesTheTokenAndAFailedRefreshLeavesTheUserLoggedIn() {
        val session = runBlocking {
            standIn.signUp.createAccount(account("mina@mail.example", "mina", "pw-1"))
            standIn.login.loginUser(credentials("mina@mail.example", "pw-1"))!!
        }
        val no = session.user.no.toString()
        // Stores a logged-in session holding the token just issued, so the shell starts as that
        // user.
        HTSharedPreference.putLoginSharedPreference(app, no, session.accessToken, 0)
        val main = launchMain()
        // Returns as soon as the stored token differs from the issued one, that is, once the
        // start's refresh has written.
        settle { token() != session.accessToken }
        assertNotEquals(session.accessToken, token())
        assertTrue("a new token", token()!!.isNotEmpty())
        assertEquals("a logged-in start registers no device", 0L, prefs().getLong("user_number", 0L))

        // The next refresh is sent a token the server never issued.
        HTSharedPreference.putLoginSharedPreference(app, no, "token-the-server-never-gave", 0)
        // Pausing and resuming runs onResume again, and with it another refresh.
        main.pause().resume()
        settle(2000)
        // After the failed refresh, the login flag, user number and token all stay as they were.
        assertTrue(prefs().getBoolean("login_flag", false))
        assertEquals(no, prefs().getString("user_master_no", null))
        assertEquals("token-the-server-never-gave", token())
    }
}
