package com.milenex.start

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.milenex.hiddentagcop.MyFirebaseMessagingService
import com.milenex.hiddentagcop.utills.AppInfoUpdateEntryPoint
import com.milenex.locationmanager.GpsManager
import com.milenex.network.di.NetworkModule
import com.milenex.repository.StandInRule
import com.milenex.repository.UserRepositoryImpl
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** AppLifecycleObserver: the launch, the FCM token and the location reach the server when the app comes to the foreground. */
@RunWith(RobolectricTestRunner::class)
class ForegroundSyncTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun comingToTheForegroundSendsTheLaunchTheNewTokenAndTheLocation() {
        // the host creates the providers the manifest declares as the process starts (Robolectric leaves
        // them out); androidx.startup's attaches ProcessLifecycleOwner
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        assertTrue(process.currentState.isAtLeast(Lifecycle.State.CREATED))

        // FCM hands the app a new token; AppInfoUpdate keeps it (no location answer yet, so nothing is sent)
        val appInfo = EntryPointAccessors.fromApplication(app, AppInfoUpdateEntryPoint::class.java).appInfoUpdate()
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("fcm-token-1")
        settle { appInfo.lastSentToken == "fcm-token-1" }
        assertEquals("fcm-token-1", prefs().getString("FCM_TOKEN", null))

        // an earlier start registered the device and had the location question answered; a fix is known
        val device = runBlocking { UserRepositoryImpl(app, NetworkModule.provideAccountApi(StandInRule.retrofit)).createAppUserDevice()!!.no!! }
        prefs().edit().putLong("user_number", device).putBoolean("KEY_LOCATION_PERMISSION_REQUESTED", true)
            .putBoolean("KEY_LOCATION_PERMISSION_SELECTED", true).commit()
        // as in a fresh process: no GpsManager left from an earlier test, with callers still waiting for a fix
        GpsManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        GpsManager.getInstance(app).onLocationChanged(Location("gps").apply { latitude = 37.5665; longitude = 126.978 })

        // the app goes to the background and comes back, as the host's activity callbacks move it
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        settle { standIn.server.launches().isNotEmpty() && standIn.server.collectedToken(StandInRule.DEVICE_ID) != null }

        val launch = standIn.server.launches().single()
        assertEquals(listOf(device.toString(), "37.5665;126.978"), listOf("userNo", "gps").map { launch[it]!!.jsonPrimitive.content })
        val token = standIn.server.collectedToken(StandInRule.DEVICE_ID)!!
        assertEquals(listOf("fcm-token-1", "37.5665000;126.9780000"), listOf("pushToken", "gps").map { token[it]!!.jsonPrimitive.content })
    }
}
