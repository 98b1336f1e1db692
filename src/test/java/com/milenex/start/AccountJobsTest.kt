/*
 * Drives the app's account screens end to end under Robolectric, with native graphics and a fixed
 * screen size, against StandInRule's server. It covers login and logout, sign-up with a taken
 * email and nickname, password reset by mailed code, profile editing with a photo, the birthday
 * picker west of UTC, and account deletion. Input goes through Compose semantics actions, not
 * touch events: type finds an on-screen node that accepts SetText, and waits with settle because
 * the server answers on other threads. Some tests point the ServerOverrideInterceptor property at
 * a closed local port mid-test, then check the app's network error text and that the stored login
 * state is kept.
 */
package com.milenex.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import com.milenex.data.UserInfo
import com.milenex.designsystem.R
import com.milenex.luxurygenuineshop.CommerceRepositoryImpl
import com.milenex.luxurygenuineshop.network.ShopbyNetworkModule
import com.milenex.network.di.ServerOverrideInterceptor
import com.milenex.repository.StandInRule
import com.milenex.sharedpreference.HTSharedPreference
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The account jobs from the main shell, through the app's own screens, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountJobsTest {
    @get:Rule val standIn = StandInRule()

    /**
     * Frames are paused before each test, so the UI advances only when the test lets it.
     */
    @Before fun pauseFrames() = ShadowChoreographer.setPaused(true)
    @After fun close() = closeOpened()

    /** Types [text] into the field that [pick] chooses (by default the one whose hint or text is [field]), as a keyboard would. */
    private fun type(field: String, text: String, pick: (SemanticsNode) -> Boolean = { it.says(field) || it.editable() == field }) {
        // A match must also be on screen and accept SetText, which rules out hidden copies and
        // plain labels with the same words.
        val target = { n: SemanticsNode -> pick(n) && n.onScreen() && SemanticsActions.SetText in n.config }
        // Waits for such a field to appear, then takes the first match, or fails naming the field
        // if none appears.
        settle(3000) { semantics().any(target) }
        val node = semantics().firstOrNull(target) ?: error("no field $field")
        // The SetText action replaces the whole content, which is why later calls can find a field
        // by the text it holds and overwrite it.
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(300)
    }

    /** Whether [s] shows, once the app has had the time a user would give it (the stand-in answers on other threads). */
    private fun shows(s: String): Boolean = settle(3000) { shown(s) }.let { shown(s) }
    /**
     * Password fields carry the Password property; the login helper uses it to tell them from the
     * email field.
     */
    private val isPassword: (SemanticsNode) -> Boolean = { SemanticsProperties.Password in it.config }
    private fun SemanticsNode.editable() = config.getOrNull(SemanticsProperties.EditableText)?.text
    /** The dialog's confirm button (the code field's button says the same). */
    private fun okay() = tap(str(R.string.common_text_okay)) { it.says(str(R.string.common_text_okay)) && it.parent?.editable() == null }
    /**
     * Takes the first clickable on-screen node with the text, and counts it as enabled when it
     * lacks the Disabled property; first throws if none is found.
     */
    private fun enabled(s: String) = semantics().first { it.says(s) && it.onScreen() && SemanticsActions.OnClick in it.config }
        .let { SemanticsProperties.Disabled !in it.config }

    /** Picks [digits] (MMddyyyy) in the date picker through its text input mode. */
    private fun pickDate(digits: String) {
        // The picker's mode switch is found by a content description containing "text input mode".
        tap("text input") { it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> "text input mode" in d } == true }
        // In text mode the date field is the node whose text mentions "Date"; the digits are
        // month, day and year, and the account later stores them as year, month and day.
        type("Date", digits) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> "Date" in t.text } == true }
        tap("OK")
    }

    /** Logs in through the repositories and stores the session as the app's log-in does; returns the user's number and token. */
    private fun loggedIn(id: String, nickname: String): Pair<Long, String> {
        val no = standIn.newUser(id, nickname)
        // newUser does not return its session, so a second login fetches a token with newUser's
        // default password.
        val token = runBlocking { standIn.login.loginUser(StandInRule.credentials(id, "secret-1"))!!.accessToken }
        // Storing the session as the app's login does makes the launched app start signed in as
        // this user.
        HTSharedPreference.putLoginSharedPreference(app, no.toString(), token, 0)
        return no to token
    }

    /** Logs in on the log-in screen; waits for the answer [refused] or not (an earlier refusal may still show). */
    private fun logInOnScreen(id: String, password: String, refused: Boolean = false) {
        // The email field is found by its hint, or, once filled, as the editable field that is not
        // a password; the password field is then picked by the Password property alone.
        type(str(R.string.find_password_text_email_hint), id) { it.says(str(R.string.find_password_text_email_hint)) || it.editable() != null && !isPassword(it) }
        type("", password, isPassword)
        click(str(R.string.login_text_btn))
        val answer = str(if (refused) R.string.error_login_failed else R.string.login_text_complete)
        assertTrue(answer, shows(answer))
    }

    @Test
    fun logInRefusesAWrongPasswordThenLogsInAndLogOutClearsIt() {
        val no = standIn.newUser("mina@mail.example", "mina", "right-pw-1")
        launchMain()
        tap(str(R.string.bottom_tab_title_whole))
        tap(str(R.string.whole_text_guest_login))
        logInOnScreen("mina@mail.example", "wrong-pw-1", refused = true)
        // A refused login writes no login flag.
        assertFalse(prefs().getBoolean("login_flag", false))

        logInOnScreen("mina@mail.example", "right-pw-1")
        // Closes the completion dialog before the stored session is checked.
        okay()
        assertTrue(prefs().getBoolean("login_flag", false))
        assertEquals(no.toString(), prefs().getString("user_master_no", null))
        assertTrue(shows("mina"))

        tap("mina")
        tap(str(R.string.my_page_text_logout))
        okay()
        assertFalse(prefs().getBoolean("login_flag", false))
        // Logout removes accessToken entirely (null, not an empty string) and clears UserInfo.
        assertNull(prefs().getString("accessToken", null))
        assertNull(UserInfo.getAppUserInfo())
        assertTrue(shows(str(R.string.whole_text_guest_login)))
    }

    @Test
    fun signUpRefusesATakenEmailAndNicknameThenTheNewAccountLogsIn() {
        standIn.newUser("mina@mail.example", "mina")
        launchMain()
        tap(str(R.string.bottom_tab_title_whole))
        tap(str(R.string.whole_text_guest_login))
        tap(str(R.string.whole_text_signup))
        // Next stays disabled until the terms are accepted through the "all" toggle, found by its
        // ToggleableState.
        assertFalse(enabled(str(R.string.common_text_next)))
        click("all") { SemanticsProperties.ToggleableState in it.config }
        tap(str(R.string.common_text_next))
        // Sign-up stays disabled until the email and nickname checks pass.
        assertFalse(enabled(str(R.string.signup_input_text_signup_btn)))
        val check = str(R.string.signup_input_text_btn)
        /** The server refuses [taken] in the field with [hint] and accepts [free]; each answer comes as a dialog. */
        fun takenThenFree(hint: Int, taken: String, free: String, refused: Int, accepted: Int) = listOf(taken to refused, free to accepted)
            .forEach { (value, answer) ->
                type(str(hint), value) { it.says(str(hint)) || it.editable() == taken }
                // Each field has its own check button with the same label; requiring its parent to
                // hold the value just typed picks the right one.
                tap(check) { it.says(check) && it.parent?.editable() == value }
                assertTrue(shows(str(answer)))
                okay()
            }

        takenThenFree(R.string.signup_input_text_email_hint, "mina@mail.example", "joon@mail.example",
            R.string.signup_input_text_email_dialog_false, R.string.signup_input_text_email_dialog_true)
        type(str(R.string.signup_input_text_password_hint), "joon-pw-1!")
        type(str(R.string.signup_input_text_password_check_hint), "joon-pw-1!")
        takenThenFree(R.string.signup_input_text_nickname_hint, "mina", "joon",
            R.string.signup_input_text_nickname_dialog_false, R.string.signup_input_text_nickname_dialog_true)
        tap(str(R.string.signup_input_text_birthday_hint))
        pickDate("05141985")
        tap(str(R.string.signup_input_text_gender_hint))
        tap(str(R.string.my_page_edit_text_female))
        tap(str(R.string.signup_input_text_country_hint))
        tap("Japan")
        tap(str(R.string.signup_input_text_signup_btn))
        assertTrue(shows(str(R.string.signup_input_text_complete_dialog)))
        okay()
        logInOnScreen("joon@mail.example", "joon-pw-1!")
        okay()
        // what the server answers for the new account
        val user = UserInfo.getAppUserInfo()!!
        // Female is stored as "1" and the country picked as Japan as "jp", alongside the birthday
        // digits reordered.
        assertEquals(listOf("joon@mail.example", "joon", "19850514", "1", "jp"),
            listOf(user.id, user.userNickname, user.userBirthyear, user.userGender, user.userCountry))
        assertTrue(shows("joon"))
    }

    /** Opens sign-up and passes the email and nickname checks with matching passwords, so the sign-up button is on. */
    private fun checkedSignUp() {
        launchMain()
        tap(str(R.string.bottom_tab_title_whole))
        tap(str(R.string.whole_text_guest_login))
        tap(str(R.string.whole_text_signup))
        click("all") { SemanticsProperties.ToggleableState in it.config }
        tap(str(R.string.common_text_next))
        val check = str(R.string.signup_input_text_btn)
        type(str(R.string.signup_input_text_email_hint), "joon@mail.example")
        tap(check) { it.says(check) && it.parent?.editable() == "joon@mail.example" }
        okay()
        type(str(R.string.signup_input_text_password_hint), "joon-pw-1!")
        type(str(R.string.signup_input_text_password_check_hint), "joon-pw-1!")
        type(str(R.string.signup_input_text_nickname_hint), "joon")
        tap(check) { it.says(check) && it.parent?.editable() == "joon" }
        okay()
        // Both checks passed and the passwords match, so sign-up must be enabled; the tests below
        // start from this state.
        assertTrue(enabled(str(R.string.signup_input_text_signup_btn)))
    }

    @Test
    fun signUpWantsTheEmailCheckedAgainAfterItChanges() {
        standIn.newUser("mina@mail.example", "mina")
        checkedSignUp()
        // Finds the email field by the address it holds and replaces it; changing a checked email
        // must disable sign-up again.
        type("joon@mail.example", "mina@mail.example")
        assertFalse(enabled(str(R.string.signup_input_text_signup_btn)))
    }

    @Test
    fun signUpWhileTheServerIsUnreachableSaysSo() {
        checkedSignUp()
        // Binds a free local port and closes it at once, so the address refuses connections;
        // setting the property sends later requests there.
        val unreachable = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { "http://127.0.0.1:${it.localPort}" }
        System.setProperty(ServerOverrideInterceptor.PROPERTY, unreachable)
        tap(str(R.string.signup_input_text_signup_btn))
        assertTrue(shows(str(R.string.error_check_network)))
    }

    @Test
    fun findPasswordSendsACodeRefusesAWrongOneAndSavesTheNewPassword() {
        standIn.newUser("mina@mail.example", "mina", "old-pw-1!")
        launchMain()
        tap(str(R.string.bottom_tab_title_whole))
        tap(str(R.string.whole_text_guest_login))
        tap(str(R.string.login_text_find_password))
        type(str(R.string.find_password_text_email_hint), "nobody@mail.example")
        tap(str(R.string.find_password_text_get_email_code_btn))
        // An address with no account gets the not-exist message.
        assertTrue(shows(str(R.string.find_password_text_not_exist_email)))

        // Finds the same field by the address typed before and replaces it.
        type("nobody@mail.example", "mina@mail.example")
        tap(str(R.string.find_password_text_get_email_code_btn))
        assertTrue(shows(str(R.string.find_password_text_send_code)))
        // The code is read from the server's record of what it mailed, since the screen never
        // shows it.
        val code = standIn.server.mailedResetCode("mina@mail.example")!!
        // The code field's button says okay like a dialog's; a parent holding editable text tells
        // them apart.
        val checkCode: (SemanticsNode) -> Boolean = { it.says(str(R.string.common_text_okay)) && it.parent?.editable() != null }
        type(str(R.string.find_password_text_code_hint), "12345")
        tap(str(R.string.common_text_okay), checkCode)
        assertTrue(shows(str(R.string.find_password_text_check_code_failed)))
        // A wrong code keeps the new-password fields hidden.
        assertFalse(shown(str(R.string.find_password_btn)))
        type("12345", code)
        tap(str(R.string.common_text_okay), checkCode)
        // the right code opens the new password's fields
        assertTrue(shows(str(R.string.find_password_btn)))
        type(str(R.string.signup_input_text_password_hint), "new-pw-1!")
        type(str(R.string.signup_input_text_password_check_hint), "new-pw-1!")
        tap(str(R.string.find_password_btn))
        okay()
        // After the reset the old password is refused and the new one logs in.
        logInOnScreen("mina@mail.example", "old-pw-1!", refused = true)
        logInOnScreen("mina@mail.example", "new-pw-1!")
    }

    @Test
    fun profileEditRefusesATakenNicknameAndTheNewProfileReachesTheServer() {
        val (no, _) = loggedIn("mina@mail.example", "mina")
        standIn.newUser("joon@mail.example", "joon")
        val main = launchMain()
        tap(str(R.string.bottom_tab_title_whole))
        tap("mina")
        // The second tap targets the node carrying Text, the nickname itself, rather than another
        // node with the same words.
        tap("mina") { it.says("mina") && SemanticsProperties.Text in it.config }
        val check = str(R.string.signup_input_text_btn)
        type("mina", "joon")
        tap(check)
        assertTrue(shows(str(R.string.signup_input_text_nickname_dialog_false)))
        okay()
        // After a refused nickname, the update button stays disabled.
        assertFalse(enabled(str(R.string.my_page_edit_btn_update_user_info)))
        type("joon", "mina2")
        tap(check)
        assertTrue(shows(str(R.string.signup_input_text_nickname_dialog_true)))
        okay()
        tap("1990") { it.editable() == "1990" }
        pickDate("07021988")
        tap(str(R.string.signup_input_text_gender_hint))
        tap(str(R.string.my_page_edit_text_female))
        tap("kr") { it.editable() == "kr" }
        tap("Japan")
        tap(str(R.string.my_page_desc_user_image_camera_icon))
        // Writes an 8×8 JPEG into the app's external files directory, where the app's FileProvider
        // can share it.
        val photo = File(app.getExternalFilesDir(null), "face.jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        tap(str(R.string.my_page_edit_text_image_selector_gallery))
        // the photo picker answers with the chosen photo's content address
        val picker = shadowOf(main.get()).nextStartedActivityForResult
        shadowOf(main.get()).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(app, "com.milenex.hiddentagcop.fileprovider", photo)))
        // Gives the app time to take in the chosen photo.
        settle(1000)
        tap(str(R.string.my_page_edit_btn_update_user_info))
        // my page shows the new nickname and photo; the server holds them all
        assertTrue(shows("mina2"))
        assertTrue(shows(str(R.string.my_page_desc_user_image)))
        val user = UserInfo.getAppUserInfo()!!
        assertEquals(no, user.no)
        assertEquals(listOf("mina2", "19880702", "1", "jp"), listOf(user.userNickname, user.userBirthyear, user.userGender, user.userCountry))
        // userImg is a path relative to the server's URL, and the downloaded bytes must equal the
        // written file exactly.
        assertArrayEquals(photo.readBytes(), URL("${standIn.server.url}/${user.userImg}").readBytes())
    }

    @Test
    fun theBirthdayPickedWestOfUtcIsThePickedDay() {
        val zone = TimeZone.getDefault()
        // New York is behind UTC, so the picked day must survive conversion in this zone and not
        // become the previous day.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            loggedIn("mina@mail.example", "mina")
            launchMain()
            tap(str(R.string.bottom_tab_title_whole))
            tap("mina")
            tap("mina") { it.says("mina") && SemanticsProperties.Text in it.config }
            tap("1990") { it.editable() == "1990" }
            pickDate("07021988")
            // the field holds the picked day, not the day before
            settle(3000) { semantics().any { it.editable() == "19880702" } }
            assertTrue(semantics().any { it.editable() == "19880702" })
        } finally {
            // The default zone is JVM-wide, so it is restored even when the test fails.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun deleteAccountKeepsTheTokenWhileTheServerIsUnreachableThenRemovesTheUser() {
        val (_, token) = loggedIn("mina@mail.example", "mina")
        // a shop member: deleting the account withdraws from the shop first (a fresh token signs on there)
        val shop = ShopbyNetworkModule.run { provideShopbyApi(provideCommerceRetrofit(provideOkhttpClient(provideLoggerInterceptor()))) }
        // Getting a commerce token with the app's token makes the account a shop member; !! fails
        // the test if the shop refuses.
        runBlocking { CommerceRepositoryImpl(shop).getCommerceAccessToken(token)!! }
        launchMain()
        tap(str(R.string.bottom_tab_title_whole))
        tap("mina")
        // Waits until the app's start-up refresh replaces the token; stored is then the refreshed
        // one.
        settle(3000) { prefs().getString("accessToken", null) != token } // the start's own refresh
        val stored = prefs().getString("accessToken", null)

        val unreachable = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { "http://127.0.0.1:${it.localPort}" }
        System.setProperty(ServerOverrideInterceptor.PROPERTY, unreachable)
        tap(str(R.string.my_page_text_delete))
        okay()
        // While the server is unreachable, deletion shows the network message and keeps both the
        // login flag and the refreshed token.
        assertTrue(shows(str(R.string.network_connect_check)))
        assertTrue(prefs().getBoolean("login_flag", false))
        assertEquals(stored, prefs().getString("accessToken", null))

        // Points requests back at the server, so the same delete and confirm now go through.
        System.setProperty(ServerOverrideInterceptor.PROPERTY, standIn.server.url)
        tap(str(R.string.my_page_text_delete))
        okay()
        assertTrue(shows(str(R.string.whole_text_guest_login)))
        assertFalse(prefs().getBoolean("login_flag", false))
        assertNull(prefs().getString("accessToken", null))
        // The deleted account can no longer log in.
        assertNull(runBlocking { standIn.login.loginUser(StandInRule.credentials("mina@mail.example", "secret-1")) })
    }
}
