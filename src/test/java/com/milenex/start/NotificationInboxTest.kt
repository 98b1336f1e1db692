package com.milenex.start

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.milenex.data.notification.CKNBNotificationType
import com.milenex.database.model.PushNotificationModel
import com.milenex.designsystem.R
import com.milenex.hiddentagcop.fcm.di.MyFirebaseEntryPoint
import com.milenex.hiddentagcop.main.MainActivity
import com.milenex.repository.StandInRule
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The inbox the home bar's bell opens: stored pushes, their detail and participate pages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NotificationInboxTest {
    @get:Rule val standIn = StandInRule()
    private lateinit var main: ActivityController<MainActivity>

    @Before fun start() = ShadowChoreographer.setPaused(true)
    @After fun close() = closeOpened()

    /** A push as the app stored it on arrival. */
    private fun stored(title: String, type: CKNBNotificationType, promotionId: Int? = null) = runBlocking {
        EntryPointAccessors.fromApplication(app, MyFirebaseEntryPoint::class.java).pushNotificationRepository().insertPushNotification(
            PushNotificationModel(notificationType = type.value, title = title, contents = "$title body", promotionId = promotionId,
                promotionType = null, startDate = title, endDate = "2999-12-31"))
    }

    private fun openInbox() {
        main = open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        settle(2000)
        click("Icon 2") // the home bar's bell
        drawFrames()
    }

    private fun back() {
        main.get().onBackPressedDispatcher.onBackPressed()
        settle(1000)
        drawFrames()
    }

    private fun rows(label: String) = semantics().count { it.says(label) }

    @Test
    fun aNoticeOpensItsDetailAndIsMarkedRead_oneRowOrAllAreDeleted() {
        stored("Notice", CKNBNotificationType.NORMAL)
        stored("Other", CKNBNotificationType.NORMAL)
        openInbox()
        assertEquals(2, rows("읽지 않음"))

        click("Notice")
        drawFrames()
        assertTrue(shown("Notice body"))
        back()
        assertEquals(listOf(1, 1), listOf(rows("읽음"), rows("읽지 않음")))

        val other = semantics().first { it.says("Other") && SemanticsActions.OnLongClick in it.config }
        other.config[SemanticsActions.OnLongClick].action!!.invoke()
        settle(500)
        click(str(R.string.common_text_okay))
        assertFalse(shown("Other"))
        assertTrue(shown("Notice"))

        click(str(R.string.notification_text_all_delete))
        click(str(R.string.common_text_okay))
        assertTrue(shown(str(R.string.notification_text_empty)))
    }

    @Test
    fun aPromotionOpensItsParticipatePage_aBlankFieldKeepsItBack_theLandingGetsEveryFieldOnce() {
        val promo = standIn.server.addPromotion("Summer", scanNo = 32, inner = true)
        stored("Earlier", CKNBNotificationType.NORMAL) // row ids and promotion numbers differ
        stored("Summer", CKNBNotificationType.INNER_PROMOTION, promo)
        openInbox()
        click("Summer")
        drawFrames()
        assertTrue(shown("참여하기"))

        fun field(i: Int) = semantics().filter { SemanticsProperties.EditableText in it.config }[i]
        fun type(i: Int, text: String) {
            field(i).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            settle(300)
        }
        type(0, "Mina Kim")
        type(1, "010-1234-5678")
        field(2).config[SemanticsActions.OnClick].action!!.invoke() // the birthday opens the date picker
        settle(500)
        click("15") { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains("15") } == true }
        click("OK")
        semantics().filter { SemanticsProperties.ToggleableState in it.config }.forEach { box ->
            box.config[SemanticsActions.OnClick].action!!.invoke()
        }
        settle(300)
        val landing = { webViewUrls().filter { "/pushPromotionLanding?" in it } }

        click("참여하기") // the address is still blank
        drawFrames()
        assertTrue(landing().isEmpty())

        type(3, "Seoul 1")
        val birthday = field(2).config[SemanticsProperties.EditableText].text
        assertTrue(birthday, birthday.matches(Regex("\\d{4}-\\d{2}-15")))
        click("참여하기")
        drawFrames()
        val sent = landing().single()
        listOf("promotionInfoNo=$promo&", "userName=Mina%20Kim&", "userBirthYear=$birthday&", "userAddress=Seoul%201&", "userContact=010-1234-5678&")
            .forEach { assertTrue(it, sent.contains(it)) }
        back()
        assertTrue(shown("Summer"))
        assertTrue(landing().isEmpty())
    }
}
