package com.milenex.locationmanager

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

/**
 * The device's position from the platform LocationManager (GPS, else network), and the
 * country/region/city of a position from the Geocoder.
 */
class GpsManager @Inject constructor(@ApplicationContext context: Context) : LocationListener {
    private val appContext: Context = context.applicationContext ?: context
    private val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    private val waiting = mutableListOf<(Double, Double) -> Unit>()

    /** True while getGPSLocation's request for updates stands (permission was held). */
    private var listening = false

    /**
     * The last fix, null until one is known. A read that finds none starts listening when the
     * permission is held now but was not when this manager was made (granted on a later screen).
     */
    var location: Location? = null
        get() {
            if (field == null && !listening && hasPermission()) {
                listening = true
                getGPSLocation()
            }
            return field
        }
        private set

    val latitude: Double get() = location?.latitude ?: 0.0
    val longitude: Double get() = location?.longitude ?: 0.0

    init {
        getGPSLocation()
    }

    private fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(appContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(appContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun isGpsEnabled(): Boolean = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true

    fun isGpsNetworkEnabled(): Boolean = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true

    /** The last known fix of the enabled providers (GPS first), and listens for new ones. */
    @SuppressLint("MissingPermission")
    fun getGPSLocation(): Location? {
        val manager = locationManager ?: return location
        if (!hasPermission()) return location
        listening = true
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (!manager.isProviderEnabled(provider)) continue
            manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper())
            manager.getLastKnownLocation(provider)?.let { if (location == null) location = it }
        }
        return location
    }

    /** Calls [onLocation] with the current fix now, or with the first one that arrives. */
    fun getCurrentLocation(onLocation: (Double, Double) -> Unit) {
        val known = location ?: getGPSLocation()
        if (known != null) onLocation(known.latitude, known.longitude) else waiting += onLocation
    }

    override fun onLocationChanged(location: Location) {
        this.location = location
        val callbacks = waiting.toList()
        waiting.clear()
        callbacks.forEach { it(location.latitude, location.longitude) }
    }

    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}

    fun stopUsingGPS() {
        locationManager?.removeUpdates(this)
        listening = false
    }

    /**
     * [country name, state/province, city, ISO country code] of the position; an entry the
     * Geocoder can't tell is "".
     */
    @Suppress("DEPRECATION")
    fun getCountryAndCity(latitude: Double, longitude: Double): Array<String> {
        val address = try {
            if (Geocoder.isPresent()) Geocoder(appContext, Locale.getDefault()).getFromLocation(latitude, longitude, 1)?.firstOrNull() else null
        } catch (e: Exception) {
            null
        }
        return arrayOf(
            address?.countryName ?: "",
            address?.adminArea ?: "",
            address?.locality ?: address?.subAdminArea ?: "",
            address?.countryCode ?: "",
        )
    }

    companion object {
        private const val MIN_TIME_MS = 10_000L
        private const val MIN_DISTANCE_M = 10f

        @Volatile
        private var instance: GpsManager? = null

        fun getInstance(context: Context): GpsManager =
            instance ?: synchronized(this) { instance ?: GpsManager(context).also { instance = it } }
    }
}
