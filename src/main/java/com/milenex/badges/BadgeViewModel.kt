/*
 * Backs a badge-picking screen by keeping Compose state and flows that the UI reads. Construction
 * starts loading the user's badges into `badges`. The badge already selected on the server becomes
 * both the current selection and `originBadge`. The user then toggles the selection and saves it
 * through `updateUserBadge`. Network failures are reported as a string resource id on `errorFlow`,
 * while `showProgressBar` covers each save request.
 */
package com.milenex.badges

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.data.BadgeModel
import com.milenex.data.UserInfo
import com.milenex.designsystem.R
import com.milenex.repository.network.UserRepository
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

class BadgeViewModel(
  private val context: Context,
  private val userRepository: UserRepository
): ViewModel() {

  val showProgressBar = mutableStateOf(false)

  /**
   * Badge id that the server marked as selected at the last load, or 0 when none is marked.
   */
  val originBadge: MutableLongState = mutableLongStateOf(0)
  val selectedBadge: MutableState<BadgeModel?> = mutableStateOf<BadgeModel?>(null)

  private val _badges = MutableStateFlow<BadgeUiState>(BadgeUiState.Loading)
  val badges: StateFlow<BadgeUiState> = _badges.asStateFlow()

  /**
   * Has no replay, so an error emitted while nothing is collecting is not shown later.
   */
  private val _errorFlow = MutableSharedFlow<Int>()
  val errorFlow: SharedFlow<Int> = _errorFlow.asSharedFlow()

  /**
   * Choosing the badge that is already selected, matched by id, clears the selection; choosing any
   * other badge replaces it.
   */
  fun changeSelectBadge(badge: BadgeModel) {
    if (selectedBadge.value != null && badge.badgeId == selectedBadge.value!!.badgeId) {
      selectedBadge.value = null
    } else {
      selectedBadge.value = badge
    }
  }

  /**
   * Sends the selected id, or 0 when nothing is selected. For example, with origin 5 and the
   * selection cleared, 0 is sent here rather than through `removeBadge`.
   */
  fun saveBadge() {
    val userMasterNo = UserInfo.getUserMasterNo()
    // No badge before and none chosen now: clear the badge on the server
    if (originBadge.longValue == 0L && selectedBadge.value == null) {
      removeBadge(userMasterNo.toLong())
      return
    }
    viewModelScope.launch {
      showProgressBar.value = true
      try {
        val updateBadge = userRepository.updateUserBadge(userMasterNo.toLong(), selectedBadge.value?.badgeId?.toInt() ?: 0)
        showProgressBar.value = false
        if (updateBadge) {
          // The user info is refetched only when the update returns true.
          userRepository.fetchUserFullInfo(userMasterNo)
        } else {
          _errorFlow.emit(R.string.error_check_network)
          return@launch
        }
      } catch (e: Exception) {
        showProgressBar.value = false
        Log.d("BadgeVM(save)",e.stackTraceToString())
        _errorFlow.emit(R.string.error_check_network)
      }
    }
  }

  /**
   * Sends badge id 0 and does not refetch user info. The progress flag is set before launching,
   * not inside the coroutine.
   */
  fun removeBadge(userMasterNo: Long) {
    showProgressBar.value = true
    viewModelScope.launch {
      try {
        val updateBadge = userRepository.updateUserBadge(userMasterNo, 0)
        showProgressBar.value = false
        if (updateBadge) {
          //badge update done

        } else {
          _errorFlow.emit(R.string.error_check_network)
          return@launch
        }
      } catch (e: Exception) {
        showProgressBar.value = false
        Log.d("BadgeVM(save)",e.stackTraceToString())
        _errorFlow.emit(R.string.error_check_network)
      }
    }
  }

  fun loadAllBadge() {
    // With no app user info, badges are requested for user number 0.
    val userMasterNo = UserInfo.appUserInfo?.no ?: 0L
    viewModelScope.launch {
      userRepository.fetchAllUserBadge(userMasterNo.toString())
        .onStart {
          _badges.update { BadgeUiState.Loading }
        }
        .catch { error ->
          Log.d("BadgeVM",error.stackTraceToString())
          _errorFlow.emit(R.string.error_check_network)
        }.collectLatest {  list ->
          val currentBadge = list.find { it.isSelected }
          if (currentBadge != null) {
            selectedBadge.value = currentBadge
            originBadge.longValue = currentBadge.badgeId
          } else {
            // The existing selection is left untouched; only the origin is reset.
            originBadge.longValue = 0
          }
          _badges.update { BadgeUiState.Success(list.toList()) }
        }
    }
  }

  init {
    loadAllBadge()
  }
}
