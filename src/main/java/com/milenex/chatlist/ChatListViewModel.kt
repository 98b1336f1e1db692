/*
 * Loads the personal and trade chat lists for the current UserInfo.userMasterNo and exposes each
 * one as a StateFlow that starts at Loading. Each fetch method cancels its previous job before it
 * starts collecting the repository flow in viewModelScope. Failures leave the UI state as it was.
 * They are reported on serverErrorFlow as the exception message, or on errorFlow as a string
 * resource id when the exception has no message. The two lists share only these error flows.
 */
package com.milenex.chatlist

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.data.PersonalChatListItem
import com.milenex.data.TradeChatListItem
import com.milenex.data.UserInfo
import com.milenex.designsystem.R
import com.milenex.repository.network.ChatRepository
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class ChatListViewModel(
    private val context: Context,
    private val chatRepository: ChatRepository
) : ViewModel() {

    private val _personalUiState =
        MutableStateFlow<ChatListUiState<List<PersonalChatListItem>>>(ChatListUiState.Loading)
    val personalUiState: StateFlow<ChatListUiState<List<PersonalChatListItem>>> =
        _personalUiState.asStateFlow()

    private val _tradeUiState =
        MutableStateFlow<ChatListUiState<List<TradeChatListItem>>>(ChatListUiState.Loading)
    val tradeUiState: StateFlow<ChatListUiState<List<TradeChatListItem>>> =
        _tradeUiState.asStateFlow()

    /**
     * This flow has no replay and no buffer, so a message emitted while nothing is collecting is
     * dropped.
     */
    private val _serverErrorFlow = MutableSharedFlow<String>()
    val serverErrorFlow: SharedFlow<String> = _serverErrorFlow.asSharedFlow()

    /**
     * Carries string resource ids, not text, so the collector must resolve them.
     */
    private val _errorFlow = MutableSharedFlow<Int>()
    val errorFlow: SharedFlow<Int> = _errorFlow.asSharedFlow()

    /**
     * Holds the running collection so the next call can cancel it.
     */
    private var personalJob: Job? = null
    private var tradeJob: Job? = null

    fun getPersonalChatList() {
        val userMasterNo = UserInfo.userMasterNo

        // Cancelling first means a repeat call replaces the old collection, so two collectors
        // never write to the same state.
        personalJob?.cancel()
        personalJob = viewModelScope.launch {
            chatRepository.fetchPersonalChatList(userMasterNo)
                .onStart {
                    _personalUiState.update { ChatListUiState.Loading }
                }
                .catch { exception ->
                    if (exception.message != null) {
                        _serverErrorFlow.emit(exception.message!!)
                    } else {
                        _errorFlow.emit(R.string.network_connect_check)
                    }
                }
                .collectLatest { personalChatList ->
                    _personalUiState.update { ChatListUiState.Success(personalChatList.toList()) }
                }
        }
    }

    fun getTradingChatList() {
        val userMasterNo = UserInfo.userMasterNo

        // Same cancel-then-launch order as the personal list, using its own job.
        tradeJob?.cancel()
        tradeJob = viewModelScope.launch {
            chatRepository.fetchTradingChatList(userMasterNo)
                .onStart {
                    _tradeUiState.update { ChatListUiState.Loading }
                }
                .catch { exception ->
                    if (exception.message != null) {
                        _serverErrorFlow.emit(exception.message!!)
                    } else {
                        _errorFlow.emit(R.string.network_connect_check)
                    }
                }
                .collectLatest { tradeChatList ->
                    Log.d("ChatListVM", tradeChatList.toString())
                    _tradeUiState.update { ChatListUiState.Success(tradeChatList.toList()) }
                }
        }
    }
}
