/*
 * Declares a contract that exposes connection status as a flow of four possible states.
 */
package com.milenex.network

import kotlinx.coroutines.flow.Flow

/**
 * 네트워크 연결상태를 탐지하기 위한 interface
 */
interface ConnectivityObserver {
    val flow: Flow<NetworkConnectStatus>

    enum class NetworkConnectStatus {
        Available,
        Unavailable,
        Losing,
        Lost
    }
}
