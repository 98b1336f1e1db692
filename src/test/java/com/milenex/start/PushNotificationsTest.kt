/*
 * Drives MyFirebaseMessagingService with RemoteMessages built from bundles, and follows the
 * notifications it posts, as the shadow NotificationManager lists them, into IntroActivity and
 * MainActivity. Each test starts as a returning user with the choreographer paused. tapThrough
 * opens IntroActivity with a notification's intent, then opens MainActivity with the intent
 * IntroActivity started, then waits for drawing. The checks cover how pushes are shown, stored and
 * listed, a tap whose stored row was deleted, a chat push while the app is in front, and a tap
 * carrying a link but naming no stored push.
 */
package com.milenex.start

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.milenex.chatdetail.ChatDetailActivity
import com.milenex.chatdetail.manager.ChatRoomDto
import com.milenex.designsystem.R
import com.milenex.hiddentagcop.IntroActivity
import com.milenex.hiddentagcop.MyFirebaseMessagingService
import com.milenex.hiddentagcop.main.MainActivity
import com.milenex.repository.StandInRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** A push as FCM hands it over: [data], and a notification payload when [shownTitle] is given. */
private fun push(vararg data: Pair<String, String>, shownTitle: String? = null) = RemoteMessage(Bundle().apply {
    // Each data pair becomes a string extra, which RemoteMessage exposes as its data.
    data.forEach { putString(it.first, it.second) }
    // The gcm.n.* keys give the message a notification payload carrying the given title.
    shownTitle?.let { putString("gcm.n.e", "1"); putString("gcm.n.title", it) }
})

/** A returning user: agreement, tutorial and permissions done on an earlier start, pushes switched on. */
private fun returningUser() {
    prefs().edit().putBoolean("INIT_PERMISSION_POPUP_VISIBLE", true).putBoolean("INIT_TUTORIAL", true)
        .putBoolean("push_info", true).commit()
    // The shadow application grants the camera, fine location and notification permissions up
    // front.
    shadowOf(app).grantPermissions(CAMERA, ACCESS_FINE_LOCATION, POST_NOTIFICATIONS)
}

/** Starts IntroActivity with a notification's [intent], as a tap does, and follows it on to MainActivity. */
private fun tapThrough(intent: Intent) {
    open(IntroActivity::class.java, intent)
    settle(2000)
    // MainActivity is opened with the intent IntroActivity started, so whatever IntroActivity
    // passed on reaches it.
    open(MainActivity::class.java, nextStarted()!!)
    settle(3000)
    drawn()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PushNotificationsTest {
    @get:Rule val standIn = StandInRule()

    /**
     * A getter, so each access reads what the NotificationManager holds at that moment.
     */
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    @Before fun start() {
        // While paused, frames do not run on their own during each test.
        ShadowChoreographer.setPaused(true)
        returningUser()
    }

    @After fun close() = closeOpened()

    @Test
    fun pushesAreShownStoredAndListedNewestFirst_aNoticeOpensItsPage_aTapOnADeletedOneOpensHome() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // The body Read+this is shown as Read this, so the service decodes + in the body to a
        // space.
        service.onMessageReceived(push("title" to "Notice", "body" to "Read+this", "url" to "https://www.notice.example/page/1"))
        val notice = shown.single()
        assertEquals("Notice", notice.title())
        assertEquals("Read this", notice.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())

        // its tap opens the stored notice, whose link opens the page
        tapThrough(shadowOf(notice.contentIntent).savedIntents.last())
        assertTrue(shown("Read this"))
        click("https://www.notice.example/page/1")
        drawn()
        assertTrue(webViewUrls().any { it == "https://www.notice.example/page/1" })
        closeOpened()

        val promo = standIn.server.addPromotion("Spring", scanNo = 31, inner = true)
        service.onMessageReceived(push("title" to "Spring", "body" to "Join", "is_promotion" to "1", "path" to "/promotion/spring", "promotionInfoNo" to "$promo"))
        // Only one notification is listed after each push, so each new push replaces the one
        // before.
        assertEquals("Spring", shown.single().title())
        // The promotion's notification is kept so its tap can be replayed after the inbox is
        // emptied.
        val promotion = shown.single()
        // no data title: the decode's catch leaves it to the notification payload
        service.onMessageReceived(push("body" to "x", shownTitle = "Payload title"))
        assertEquals("Payload title", shown.single().title())

        open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        settle(2000)
        click("Icon 2") // the home bar's bell
        drawn()
        // Each node is matched to the first title it says, giving the inbox's order: the last push
        // received comes first.
        val titles = semantics().mapNotNull { n -> listOf("Payload title", "Spring", "Notice").firstOrNull { n.says(it) } }
        assertEquals(listOf("Payload title", "Spring", "Notice"), titles)

        // the inbox is emptied; tapping the promotion's notification then finds no row and stays home
        click(str(R.string.notification_text_all_delete))
        click(str(R.string.common_text_okay))
        assertTrue(shown(str(R.string.notification_text_empty)))
        closeOpened()
        // The promotion's row is gone, so the start stays on /main/home and never loads the
        // promotion's path.
        tapThrough(shadowOf(promotion.contentIntent).savedIntent)
        assertTrue(webViewUrls().any { it.endsWith("/main/home") })
        assertTrue(webViewUrls().none { it.contains("/promotion/spring") })
    }

    @Test
    fun aChatPushWhileTheAppIsInFrontOpensThatChat() {
        val main = open(MainActivity::class.java, Intent(app, MainActivity::class.java)).also { settle(2000) }
        // Reports the app's process as foreground, as it is while the app is in front.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo().apply { processName = app.packageName; importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }))
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(push("isChat" to "1", "type" to "0", "recipientNo" to "7", "myUserNo" to "5", "nickName" to "Mina", "title" to "Mina", "body" to "Hi"))
        // Drains the intents started so far, so nextStarted below returns the one the tap causes.
        generateSequence { nextStarted() }.count()

        // the system hands the tap to the MainActivity on top when its launch mode is singleTop, else starts another
        val tapIntent = shadowOf(shown.single().contentIntent).savedIntent
        val launchMode = app.packageManager.getActivityInfo(ComponentName(app, MainActivity::class.java), 0).launchMode
        if (launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) main.newIntent(tapIntent) else open(MainActivity::class.java, tapIntent)
        settle(1000)
        val chat = nextStarted()!!
        assertEquals(ChatDetailActivity::class.java.name, chat.component?.className)
        // The chat room travels as a serializable extra: recipientNo 7, myUserNo 5 and nickName
        // Mina become recipient_no 7L, sender_no 5L and nickname Mina.
        val room = chat.getSerializableExtra("ChatRoomDto") as ChatRoomDto
        assertEquals(listOf<Any?>(7L, 5L, "Mina"), listOf(room.recipient_no, room.sender_no, room.nickname))
    }

    @Test
    fun aTapNamingNoStoredPushOpensItsLink() {
        // a notification the system showed while the app was away carries its data as extras
        tapThrough(Intent(app, IntroActivity::class.java).putExtra("url", "https://www.notice.example/page/2"))
        assertTrue(webViewUrls().any { it == "https://www.notice.example/page/2" })
    }
}
