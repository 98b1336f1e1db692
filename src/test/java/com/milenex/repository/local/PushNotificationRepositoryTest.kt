/*
 * Runs PushNotificationRepository over the app's database, built by its own provider functions,
 * storing notifications and reading them back through flows. insertPushNotification returns the
 * new row's id, which the test uses to look a row up, mark it read and delete it. Each stored
 * integer type is mapped to a CKNBNotificationType on read, and a value with no mapping reads back
 * as NORMAL.
 */
package com.milenex.repository.local

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.milenex.data.notification.CKNBNotificationType
import com.milenex.database.HTDatabase
import com.milenex.database.di.DaosModule_ProvidesPushNotificationDaoFactory
import com.milenex.database.di.DatabaseModule_ProvidesHTDatabaseFactory
import com.milenex.database.model.PushNotificationModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Stored push notifications through PushNotificationRepository → PushNotificationDAO_Impl. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationRepositoryTest {
    private lateinit var db: HTDatabase
    private lateinit var repository: PushNotificationRepository

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = DatabaseModule_ProvidesHTDatabaseFactory.providesHTDatabase(context)
        repository = PushNotificationRepositoryImpl(DaosModule_ProvidesPushNotificationDaoFactory.providesPushNotificationDao(db))
    }

    @After
    fun tearDown() = db.close()

    /**
     * Only the title, type and startDate vary; contents derive from the title, and promotionId is
     * fixed at 12 so the read-back mapping can be checked.
     */
    private fun notification(title: String, type: Int, startDate: String) = PushNotificationModel(
        notificationType = type, title = title, contents = "$title body", promotionId = 12, promotionType = null,
        date = 0L, startDate = startDate, endDate = "2026-12-31",
    )

    @Test
    fun storedListedNewestFirstFoundMarkedReadAndDeleted() = runBlocking {
        val first = repository.insertPushNotification(notification("first", 0, "2026-01-01"))
        val second = repository.insertPushNotification(notification("second", 1, "2026-02-01"))

        val all = repository.fetchAllPushNotification().first()
        // The listing is newest first, so the second insert leads.
        assertEquals(listOf("second", "first"), all.map { it.title })
        // Stored type 1 reads back as INNER_PROMOTION.
        assertEquals(CKNBNotificationType.INNER_PROMOTION, all[0].type)
        assertEquals(12, all[0].promotionId)
        // A newly stored notification starts unread.
        assertFalse(all[0].checkRead)

        // The lookup matches the given value against startDate, so the first notification's start
        // value finds it.
        assertEquals("first", repository.fetchPushNotificationByData("2026-01-01").first().title)

        // updateReadState takes the row id; the by-id flow may emit null, hence the !!.
        repository.updateReadState(second)
        assertTrue(repository.fetchPushNotificationById(second).first()!!.checkRead)

        // Deleting by id leaves the other row, and deleteAllPushNotification then empties the
        // table.
        repository.deletePushNotificationById(first)
        assertEquals(listOf("second"), repository.fetchAllPushNotification().first().map { it.title })
        repository.deleteAllPushNotification()
        assertTrue(repository.fetchAllPushNotification().first().isEmpty())
    }

    @Test
    fun unknownTypeIsShownAsNormal() = runBlocking {
        repository.insertPushNotification(notification("odd", 42, "2026-03-01"))
        // Type 42 has no mapping, so it reads back as NORMAL; single() also confirms exactly one
        // row was stored.
        assertEquals(CKNBNotificationType.NORMAL, repository.fetchAllPushNotification().first().single().type)
    }
}
