/*
 * Runs DeviceTagRepository over the app's database, built by its own provider functions under
 * Robolectric, covering insert, listing, single read, delete by id and duplicate removal. setUp
 * builds the database and repository, and tearDown closes the database. Test tags differ only in
 * serial and uniqTime, the two values that duplicate removal matches on.
 */
package com.milenex.repository.local

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import com.milenex.database.HTDatabase
import com.milenex.database.di.DaosModule_ProvidesDeviceTagDaoFactory
import com.milenex.database.di.DatabaseModule_ProvidesHTDatabaseFactory
import com.milenex.database.model.DeviceTagModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saved scan results through DeviceTagRepository → DeviceTagDao_Impl → HTDatabase_Impl. */
@RunWith(RobolectricTestRunner::class)
class DeviceTagRepositoryTest {
    private lateinit var db: HTDatabase
    private lateinit var repository: DeviceTagRepository

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Built through the same provider functions the app's dependency graph calls, so the
        // schema and DAO are the ones the app uses.
        db = DatabaseModule_ProvidesHTDatabaseFactory.providesHTDatabase(context)
        repository = DeviceTagRepositoryImpl_Factory.newInstance(DaosModule_ProvidesDeviceTagDaoFactory.providesDeviceTagDao(db))
    }

    @After
    fun tearDown() = db.close()

    /**
     * The default image is a 4×4 ARGB bitmap; a read-back row is checked only for having a
     * non-empty image.
     */
    private fun tag(serial: String, uniqTime: String, image: Bitmap? = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)) =
        DeviceTagModel(
            iqrCategory = "1", iqrIndex = "7", condition = 1, serialNumber = serial, addressA = "Seoul",
            image = image, scanCnt = 3, uniqTime = uniqTime, wmoption = "0", isVCard = false, tel = "010",
        )

    @Test
    fun savedTagIsListedReadBackAndDeleted() = runBlocking {
        repository.insertDeviceTag(tag("SN-1", "20260101"))
        repository.insertDeviceTag(tag("SN-2", "20260102"))

        val all = repository.fetchAllDeviceTag().first()
        // The list keeps insertion order, so index 0 is the first tag inserted.
        assertEquals(listOf("SN-1", "SN-2"), all.map { it.serialNumber })
        // Looks a single row up by the id the database assigned, and returns it as a flow.
        val second = repository.fetchDeviceTag(all[1].id).first()
        assertEquals("20260102", second.uniqTime)
        assertEquals("010", second.tel)
        assertNotNull(second.image)
        assertTrue(second.image!!.isNotEmpty())

        // The delete returns the number of rows removed: 1 the first time, and 0 once the id is
        // gone.
        assertEquals(1, repository.deleteDeviceTagById(all[0].id))
        assertEquals(0, repository.deleteDeviceTagById(all[0].id))
        assertEquals(listOf("SN-2"), repository.fetchAllDeviceTag().first().map { it.serialNumber })
    }

    @Test
    fun duplicateOfSameSerialAndTimeKeepsTheFirstRowOnly() = runBlocking {
        repository.insertDeviceTag(tag("SN-1", "20260101"))
        // Repeating a serial and time makes one duplicate pair; the other two rows differ in
        // either the time or the serial.
        repository.insertDeviceTag(tag("SN-1", "20260101"))
        repository.insertDeviceTag(tag("SN-1", "20260105"))
        repository.insertDeviceTag(tag("SN-9", "20260101"))
        val firstId = repository.fetchAllDeviceTag().first().first().id

        // Of the two rows matching both values, one is removed (count 1); rows differing in either
        // value stay.
        assertEquals(1, repository.deleteDuplicateBySrnoAndUniqTime("SN-1", "20260101"))
        val left = repository.fetchAllDeviceTag().first()
        assertEquals(listOf("SN-1" to "20260101", "SN-1" to "20260105", "SN-9" to "20260101"), left.map { it.serialNumber to it.uniqTime })
        // The surviving copy keeps the id of the first insert, so the later copy is the one
        // removed.
        assertEquals(firstId, left.first().id)
    }
}
