package com.milenex.scan

import com.milenex.data.DeviceTag

/**
 * State of the saved device-tag list: Loading, Empty when no tag is stored, Success with the tags.
 */
sealed interface DeviceTagUiState {
    data object Loading : DeviceTagUiState
    data object Empty : DeviceTagUiState
    data class Success(val data: List<DeviceTag>) : DeviceTagUiState
}
