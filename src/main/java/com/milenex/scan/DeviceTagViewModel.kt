/*
 * Holds the device tag list screen's state: uiState moves from Loading to Empty or Success as the
 * repository flow emits, and errorFlow sends string resource ids for one-time error messages.
 * Loading starts as soon as the model is built. A delete that succeeds sets completeDelete and
 * then reloads the list.
 */
package com.milenex.scan

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.designsystem.R
import com.milenex.repository.local.DeviceTagRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeviceTagViewModel(
    private val context: Context,
    private val deviceTagRepository: DeviceTagRepository,
) : ViewModel() {

    /**
     * It is set to true only after a delete succeeds and is never reset here.
     */
    val completeDelete: MutableState<Boolean> = mutableStateOf(false)

    /**
     * It has no replay or buffer, so an error emitted while nothing collects is dropped rather
     * than held.
     */
    private val _errorFlow = MutableSharedFlow<Int>()
    val errorFlow: SharedFlow<Int>
        get() = _errorFlow.asSharedFlow()
    private val _uiState = MutableStateFlow<DeviceTagUiState>(DeviceTagUiState.Loading)
    val uiState: StateFlow<DeviceTagUiState>
        get() = _uiState.asStateFlow()

    init {
        loadDeviceTags()
    }

    /**
     * onStart sets Loading before the first emission. If the flow fails, uiState keeps its last
     * value (Loading on a first load) and only an error id goes out.
     */
    fun loadDeviceTags() {
        viewModelScope.launch {
            deviceTagRepository
                .fetchAllDeviceTag()
                .onStart {
                    _uiState.update {
                        DeviceTagUiState.Loading
                    }
                }
                .catch {
                    Log.d("DeviceTag", it.stackTraceToString())
                    _errorFlow.emit(R.string.error_check_network)
                }
                .collectLatest { deviceTags ->
                    if (deviceTags.isEmpty()) {
                        _uiState.update {
                            DeviceTagUiState.Empty
                        }
                    } else {
                        // Tags are shown in reverse of the repository order
                        _uiState.update {
                            DeviceTagUiState.Success(
                                deviceTags.toList().reversed()
                            )
                        }
                    }
                }
        }
    }

    fun deleteDeviceTag(deviceTagId: Long) {
        viewModelScope.launch {
            try {
                val result = deviceTagRepository.deleteDeviceTagById(deviceTagId)

                // A result of 0 counts as nothing deleted: an error is emitted, completeDelete
                // stays as it was and no reload runs.
                if (result == 0) {
                    _errorFlow.emit(R.string.error_check_network)
                    return@launch
                }
                completeDelete.value = true
                // The list is read once per load, so the deleted tag leaves it only on a reload.
                loadDeviceTags()
            } catch (e: Exception) {
                // Any exception from the delete ends in the same error id as a 0 result.
                Log.d("DeviceTagVM(delete)", e.stackTraceToString())
                _errorFlow.emit(R.string.error_check_network)
            }
        }
    }
}
