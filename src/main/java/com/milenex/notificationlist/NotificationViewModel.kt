/*
 * Exposes the stored push notifications as a StateFlow by collecting the local repository's flow,
 * and offers deleting one item or all items. The init block starts the first load. After a
 * successful delete, loadNotifications runs again, which cancels the running collector and starts
 * a new one. The promotion participation lookup uses a separate repository and reports through a
 * callback rather than through state.
 */
package com.milenex.notificationlist

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.data.UserInfo
import com.milenex.data.notification.PushNotificationItem
import com.milenex.data.request.ParticipatePromotion
import com.milenex.repository.local.PushNotificationRepository
import com.milenex.repository.network.promotion.PromotionRepository
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.utils.HTLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class NotificationViewModel(
    private val context: Context,
    private val pushNotificationRepository: PushNotificationRepository,
    private val promotionRepository: PromotionRepository
): ViewModel() {

    /**
     * Backing list read by the UI; it starts empty and is replaced whole by each list the
     * repository flow emits.
     */
    private val _notifications = MutableStateFlow<List<PushNotificationItem>>(emptyList())
    val notifications: StateFlow<List<PushNotificationItem>>
        get() = _notifications.asStateFlow()

    /**
     * Handle of the current collector, kept so the next loadNotifications call can cancel it; it
     * is null until init runs the first load.
     */
    private var loadJob: Job? = null

    init {
        HTSharedPreference.getSharedPreference(context, "push_badge", false)
        loadNotifications()
    }
    /**
     * Each call launches a collector in viewModelScope and cancels the one started by the
     * previous call, so only one collector writes the state.
     */
    fun loadNotifications() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // If the flow fails, the error is logged and collection ends, and the last emitted
            // list stays in place until the next load.
            pushNotificationRepository.fetchAllPushNotification()
                .catch { e ->
                    HTLogger.error(e.stackTraceToString())
                }
                .collectLatest { pushList ->
                    _notifications.update { pushList.toList() }
                }
        }
    }

    /**
     * Reloads only after the delete returns; if the delete throws, the error is logged and the
     * current collector keeps running unchanged.
     */
    fun deleteNotification(id: Long) {
        viewModelScope.launch {
            try {
                pushNotificationRepository.deletePushNotificationById(id)
                loadNotifications()
            } catch (e: Exception) {
                HTLogger.error("Push Notification 삭제 실패 : ${e.stackTraceToString()}")
            }
        }
    }

    /**
     * Follows the same sequence as deleteNotification, but removes every stored item before the
     * collector restarts.
     */
    fun deleteAllNotification() {
        viewModelScope.launch {
            try {
                pushNotificationRepository.deleteAllPushNotification()
                loadNotifications()
            } catch (e: Exception) {
                HTLogger.error("Push Notification 전체 삭제 실패 : ${e.stackTraceToString()}")
            }
        }
    }

    fun checkParticipationState(id: Int, onComplete: (ParticipatePromotion?) -> Unit) {
        // Read once at call time, before the coroutine starts; it is null when no user number is
        // set.
        val userMasterNo = UserInfo.longUserMasterNo?.toString()
        viewModelScope.launch {
            try {
                val entity =
                    promotionRepository.getInnerPromotionParticipationState(id)
                if (entity != null) {
                    HTLogger.info("프로모션 참여여부 조회 완료")
                    // Maps the entity into the request type with the given id, and passes empty
                    // strings as the fifth and seventh arguments.
                    onComplete(
                        ParticipatePromotion(
                            id,
                            entity.pushTokenInfoNo,
                            userMasterNo,
                            entity.userName,
                            "",
                            entity.userBirthYear,
                            "",
                            entity.userAddress,
                            entity.userPhoneNumber,
                            entity.isParted,
                        ))

                } else onComplete(null)

            } catch (e: Exception) {
                // On an exception the callback receives null, as when no entity is found.
                HTLogger.error("참여하지 않은 프로모션 입니다.")
                onComplete(null)
            }

        }
    }
}
