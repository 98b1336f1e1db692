/*
 * Exposes one push notification's detail to the UI as a StateFlow that starts in Loading and turns
 * to Success when the stored item arrives. loadNotification collects the local repository's flow
 * for an id. For every non-null item, it publishes the item, marks it read locally and, if the
 * item has a history number, reports the read to the promotion repository. sendNotificationLinkLog
 * separately reports a link click, launched in the view model scope.
 */
package com.milenex.hiddentag.notificationdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.repository.local.PushNotificationRepository
import com.milenex.repository.network.promotion.PromotionRepository
import com.milenex.utils.HTLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NotificationDetailViewModel(
    private val pushNotificationRepository: PushNotificationRepository,
    private val promotionRepository: PromotionRepository,
) : ViewModel() {

    private val _notification: MutableStateFlow<NotificationDetailUiState> = MutableStateFlow(
        NotificationDetailUiState.Loading
    )
    val notification: StateFlow<NotificationDetailUiState>
        get() = _notification.asStateFlow()

    fun loadNotification(id: Long) {
        viewModelScope.launch {
            pushNotificationRepository.fetchPushNotificationById(id)
                .catch {
                    HTLogger.error("Push 알림 가져오는 중 오류 발생 : ${it.stackTraceToString()}")
                }.filterNotNull().collectLatest { item ->
                    HTLogger.info(item.toString())
                    _notification.update { NotificationDetailUiState.Success(item) }
                    updateReadState(id)
                    item.historyNo?.let { historyNo ->
                        updateNotificationReadState(historyNo)
                    }
                }
        }
    }

    fun sendNotificationLinkLog(historyNo: Int) {
        viewModelScope.launch {
            promotionRepository.updateNotificationLinkClickState(historyNo)
        }
    }

    private suspend fun updateReadState(id: Long) {
        pushNotificationRepository.updateReadState(id)
    }

    suspend fun updateNotificationReadState(historyNo: Int) {
        promotionRepository.updateNotificationReadState(historyNo)
    }
}
