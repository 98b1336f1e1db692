/*
 * Turns the ConnectivityManager default-network callbacks into one shared status flow, held by a
 * single process-wide instance. A callback flow registers the callback when collection starts,
 * sends one status per callback event, and unregisters the callback when the flow closes. stateIn
 * shares that flow in GlobalScope: it starts on the first subscriber, stops when none remain, and
 * starts from Unavailable.
 */
package com.milenex.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class NetworkConnectivityObserver(
    context: Context
) : ConnectivityObserver {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val status = observer().stateIn(
        GlobalScope,
        SharingStarted.WhileSubscribed(),
        ConnectivityObserver.NetworkConnectStatus.Unavailable
    )

    override val flow: Flow<ConnectivityObserver.NetworkConnectStatus>
        get() = status

    /**
     * distinctUntilChanged drops repeats, so two Available events in a row reach subscribers only
     * once.
     */
    private fun observer(): Flow<ConnectivityObserver.NetworkConnectStatus> {
        return callbackFlow {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // Callbacks run outside the coroutine, so each send is launched in the
                    // producer scope rather than suspending the callback thread.
                    launch { send(ConnectivityObserver.NetworkConnectStatus.Available) }
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    launch { send(ConnectivityObserver.NetworkConnectStatus.Unavailable) }
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    launch { send(ConnectivityObserver.NetworkConnectStatus.Losing) }
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    launch { send(ConnectivityObserver.NetworkConnectStatus.Lost) }
                }
            }
            connectivityManager.registerDefaultNetworkCallback(callback)
            // Keeps the producer alive until the collector cancels, then removes the callback so
            // the manager stops calling it.
            awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
        }.distinctUntilChanged()
    }

    companion object {
        @Volatile
        private var instance: ConnectivityObserver? = null

        /**
         * The volatile read skips the lock once the instance is set, and the second check under
         * the lock stops two threads from each building one; the context passed on later calls is
         * ignored.
         */
        fun getInstance(context: Context): ConnectivityObserver {
            return instance ?: synchronized(this) {
                instance ?: NetworkConnectivityObserver(context).also {
                    instance = it
                }
            }
        }

    }
}
