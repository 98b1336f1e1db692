/*
 * Turns one device tag into screen state, exposed as a StateFlow that starts as Loading.
 * loadDeviceTag collects the repository flow for the given id in viewModelScope and sets Loading
 * when collection starts. For each emitted tag, it hands the image and serial number to the scan
 * repository, then publishes Success. Errors are only logged, so the state keeps its last value.
 */
package com.milenex.scan

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.milenex.repository.ScanRepository
import com.milenex.repository.local.DeviceTagRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeviceTagDetailViewModel(
    private val deviceTagRepository: DeviceTagRepository,
    private val scanRepository: ScanRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow<DeviceTagDetailUiState>(DeviceTagDetailUiState.Loading)
    val uiState: StateFlow<DeviceTagDetailUiState> = _uiState.asStateFlow()

    fun loadDeviceTag(id: Long) {
        viewModelScope.launch {
            deviceTagRepository.fetchDeviceTag(id)
                .onStart { _uiState.update { DeviceTagDetailUiState.Loading } }
                .catch { throwable -> Log.d("DeviceTagDetailVM", throwable.stackTraceToString()) }
                .collectLatest { tag ->
                    // Keep the tag image available for a fake report.
                    tag.image?.let { image -> scanRepository.setFakeReportData(tag.serialNumber, image) }
                    // This runs after setFakeReportData, so report data is stored before Success
                    // shows. A tag with a null image still reaches Success.
                    _uiState.update { DeviceTagDetailUiState.Success(tag) }
                }
        }
    }
}
