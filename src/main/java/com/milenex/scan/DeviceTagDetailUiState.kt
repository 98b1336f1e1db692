package com.milenex.scan

import com.milenex.data.DeviceTag

/**
 * State of one device tag's detail: Loading until the tag is read, then Success with it.
 */
sealed interface DeviceTagDetailUiState {
    data object Loading : DeviceTagDetailUiState
    data class Success(val data: DeviceTag) : DeviceTagDetailUiState
}
