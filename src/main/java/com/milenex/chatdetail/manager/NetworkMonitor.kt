/*
 * Keeps at most one default-network callback registered with the system; networkCallback holds it
 * between registerCallback and unregisterCallback, so registering again first removes the earlier
 * one.
 */
package com.milenex.chatdetail.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Watches the default network through ConnectivityManager and hands its changes to the callbacks
 * given in registerCallback; unregisterCallback stops watching.
 */
class NetworkMonitor(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun registerCallback(
        onAvailable: () -> Unit,
        onLost: () -> Unit,
        onCapabilitiesChanged: (NetworkCapabilities) -> Unit
    ) {
        // Removes any earlier callback first, so repeated calls never leave two registered and the
        // older lambdas stop being called.
        unregisterCallback()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = onAvailable()
            override fun onLost(network: Network) = onLost()
            // Only the capabilities are passed on; the Network argument is discarded in all three
            // overrides.
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) =
                onCapabilitiesChanged(networkCapabilities)
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        networkCallback = callback
    }

    fun unregisterCallback() {
        networkCallback?.let {
            try {
                connectivityManager.unregisterNetworkCallback(it)
            } catch (_: IllegalArgumentException) {
                // already unregistered
            }
        }
        // Cleared even when unregistering threw, so a second call does nothing.
        networkCallback = null
    }
}
