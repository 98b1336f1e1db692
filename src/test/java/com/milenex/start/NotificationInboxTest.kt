/*
 * Checks the inbox opened from the home bar's bell, with pushes written straight to the push
 * repository as the app stores them on arrival. The first test reads and deletes rows; the second
 * fills in and sends an inner promotion's participate page. Rows are counted through the semantics
 * tree by their read-state labels. The participate form is filled through its editable fields, the
 * date picker and every checkbox, and what it sends is read from the URLs the web view loaded.
 */
package com.milenex.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.milenex.data.notification.CKNBNotificationType
import com.milenex.database.model.PushNotificationModel
import com.milenex.designsystem.R
import com.milenex.hiddentagcop.fcm.di.MyFirebaseEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** The inbox the home bar's bell opens: stored pushes, their detail and participate pages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationInboxTest : MainShellTest() {
    /** A push as the app stored it on arrival. */
    private fun stored(title: String, type: CKNBNotificationType, promotionId: Int? = null) = runBlocking {
        // The repository comes from Hilt through an entry point, since the test class itself is
        // not injected; startDate reuses the title and endDate is fixed far ahead.
        EntryPointAccessors.fromApplication(app, MyFirebaseEntryPoint::class.java).pushNotificationRepository().insertPushNotification(
            PushNotificationModel(notificationType = type.value, title = title, contents = "$title body", promotionId = promotionId,
                promotionType = null, startDate = title, endDate = "2999-12-31"))
    }

    private fun back() {
        main.get().onBackPressedDispatcher.onBackPressed()
        drawn()
    }

    /**
     * Counts the nodes whose text says label; given a read-state label, it counts the rows in that
     * state.
     */
    private fun rows(label: String) = semantics().count { it.says(label) }

    @Test
    fun aNoticeOpensItsDetailAndIsMarkedRead_oneRowOrAllAreDeleted() {
        stored("Notice", CKNBNotificationType.NORMAL)
        stored("Other", CKNBNotificationType.NORMAL)
        tap("Icon 2") // the home bar's bell
        // Both stored pushes start unread, so two rows carry 읽지 않음.
        assertEquals(2, rows("읽지 않음"))

        tap("Notice")
        assertTrue(shown("Notice body"))
        back()
        // Opening Notice moved its row to 읽음, while Other stays 읽지 않음.
        assertEquals(listOf(1, 1), listOf(rows("읽음"), rows("읽지 않음")))

        // Takes the Other node that has a long-click action, the row itself, and invokes it to
        // bring up the single-row delete dialog.
        val other = semantics().first { it.says("Other") && SemanticsActions.OnLongClick in it.config }
        other.config[SemanticsActions.OnLongClick].action!!.invoke()
        settle(500)
        click(str(R.string.common_text_okay))
        assertFalse(shown("Other"))
        assertTrue(shown("Notice"))

        // Deleting all, once confirmed, leaves only the inbox's empty text.
        click(str(R.string.notification_text_all_delete))
        click(str(R.string.common_text_okay))
        assertTrue(shown(str(R.string.notification_text_empty)))
    }

    @Test
    fun aPromotionOpensItsParticipatePage_aBlankFieldKeepsItBack_theLandingGetsEveryFieldOnce() {
        val promo = standIn.server.addPromotion("Summer", scanNo = 32, inner = true)
        // With the extra row first, the Summer row's id differs from its promotion number, so the
        // promotionInfoNo check below tells them apart.
        stored("Earlier", CKNBNotificationType.NORMAL) // row ids and promotion numbers differ
        stored("Summer", CKNBNotificationType.INNER_PROMOTION, promo)
        tap("Icon 2")
        tap("Summer")
        assertTrue(shown("참여하기"))

        type("", "Mina Kim") // the name, then the phone: the empty fields in turn
        type("", "010-1234-5678")
        // The birthday field is the editable node without a SetText action, as only the date
        // picker fills it.
        val birthday = semantics().first { SemanticsProperties.EditableText in it.config && SemanticsActions.SetText !in it.config }
        birthday.config[SemanticsActions.OnClick].action!!.invoke() // the birthday field opens the date picker
        settle(500)
        // Picks a clickable node whose text contains 15, then confirms with OK; year and month
        // stay as the picker opened, so the check below fixes only the day.
        click("15") { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains("15") } == true }
        click("OK")
        semantics().filter { SemanticsProperties.ToggleableState in it.config }.forEach { box ->
            box.config[SemanticsActions.OnClick].action!!.invoke()
        }
        settle(300)
        // A lambda, so each call lists afresh the loaded URLs that contain the landing path.
        val landing = { webViewUrls().filter { "/pushPromotionLanding?" in it } }

        tap("참여하기") // the address is still blank
        assertTrue(landing().isEmpty())

        type("상세주소", "Seoul 1")
        val picked = semantics().first { SemanticsProperties.EditableText in it.config && SemanticsActions.SetText !in it.config }
            .config[SemanticsProperties.EditableText].text
        // Year and month depend on where the picker opened, so the picked date is matched only by
        // its pattern ending in 15.
        assertTrue(picked, picked.matches(Regex("\\d{4}-\\d{2}-15")))
        tap("참여하기")
        val sent = landing().single()
        // Each field is expected once, URL-encoded and followed by &, so the space in Mina Kim
        // becomes %20.
        listOf("promotionInfoNo=$promo&", "userName=Mina%20Kim&", "userBirthYear=$picked&", "userAddress=Seoul%201&", "userContact=010-1234-5678&")
            .forEach { assertTrue(it, sent.contains(it)) }
        back()
        assertTrue(shown("Summer"))
        // Back returns to the inbox row, and the landing URL is no longer among the web view URLs.
        assertTrue(landing().isEmpty())
    }
}
