/*
 * Reads stored push notifications through the DAO and turns each one into a PushNotificationItem.
 * Inserts, read-state updates and deletes go to the same DAO. The three read methods return cold
 * flows: the DAO query runs only when a collector starts, runs again on each new collection, and
 * emits a single value. Every read formats the stored date into a received-date string and maps
 * the stored type code to a notification type, using NORMAL when the code is not recognised.
 */
package com.milenex.repository.local

import com.milenex.data.notification.CKNBNotificationType
import com.milenex.data.notification.PushNotificationItem
import com.milenex.database.dao.PushNotificationDAO
import com.milenex.database.model.PushNotificationModel
import com.milenex.utils.HTLogger
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PushNotificationRepositoryImpl(
    private val pushNotificationDAO: PushNotificationDAO
) : PushNotificationRepository {
    override fun fetchAllPushNotification(): Flow<List<PushNotificationItem>> = flow {
        emit(
            pushNotificationDAO.fetchAllPushNotification().map {
                // Date takes it.date as epoch milliseconds, and the pattern is rendered in the
                // default time zone and locale, so a stored value of 0 reads 1970-01-01 00:00:00
                // only where that zone is UTC. A new formatter is built for each row, so no
                // SimpleDateFormat instance is shared between calls.
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(it.date))

                // Only the received date is reformatted; startDate and endDate pass through as
                // stored, and an unrecognised type code becomes NORMAL instead of failing.
                PushNotificationItem(
                    id = it.id,
                    type = CKNBNotificationType.fromValue(it.notificationType) ?: CKNBNotificationType.NORMAL,
                    title = it.title,
                    contents = it.contents,
                    promotionId = it.promotionId,
                    pushTokenInfoNo = it.pushTokenInfoNo,
                    checkRead = it.checkRead,
                    receivedDate = df,
                    startDate = it.startDate,
                    endDate = it.endDate,
                    historyNo = it.historyNo,
                    imageUrl = it.imageUrl,
                    linkUrl = it.linkUrl
                )
            }
        )
    }

    override fun fetchPushNotificationByData(startDate: String) : Flow<PushNotificationItem> {
        return flow {
            // startDate goes to the DAO unchanged, and the single result is mapped with the same
            // conversion as the list fetch.
            emit(pushNotificationDAO.fetchPushNotificationByData(startDate).let{
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(it.date))

                PushNotificationItem(
                    id = it.id,
                    type = CKNBNotificationType.fromValue(it.notificationType) ?: CKNBNotificationType.NORMAL,
                    title = it.title,
                    contents = it.contents,
                    promotionId = it.promotionId,
                    pushTokenInfoNo = it.pushTokenInfoNo,
                    checkRead = it.checkRead,
                    receivedDate = df,
                    startDate = it.startDate,
                    endDate = it.endDate,
                    historyNo = it.historyNo,
                    imageUrl = it.imageUrl,
                    linkUrl = it.linkUrl
                )
            })
        }
    }

    override fun fetchPushNotificationById(id: Long) : Flow<PushNotificationItem>{
        return flow {
            // Looks up one row by id and applies the same date and type conversion as the other
            // reads.
            emit(pushNotificationDAO.fetchPushNotification(id).let{
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(it.date))

                PushNotificationItem(
                    id = it.id,
                    type = CKNBNotificationType.fromValue(it.notificationType) ?: CKNBNotificationType.NORMAL,
                    title = it.title,
                    contents = it.contents,
                    promotionId = it.promotionId,
                    pushTokenInfoNo = it.pushTokenInfoNo,
                    checkRead = it.checkRead,
                    receivedDate = df,
                    startDate = it.startDate,
                    endDate = it.endDate,
                    historyNo = it.historyNo,
                    imageUrl = it.imageUrl,
                    linkUrl = it.linkUrl
                )
            })
        }
    }

    /**
     * Logs the full model, then returns whatever id the DAO insert reports.
     */
    override suspend fun insertPushNotification(notification: PushNotificationModel): Long {
        HTLogger.info("Notification 저장 : $notification")
        return pushNotificationDAO.insertPushNotification(notification)
    }

    /**
     * Logs the id before the DAO marks that row as read; the id is not checked here.
     */
    override suspend fun updateReadState(id: Long) {
        HTLogger.info("Notification Read 상태 업데이트 : $id")
        pushNotificationDAO.updateReadStateById(id)
    }

    override suspend fun deleteAllPushNotification() {
        HTLogger.info("Notification 전체 삭제")
        pushNotificationDAO.deleteAllPushNotification()
    }

    /**
     * Unlike the other writes, this delete is not logged.
     */
    override suspend fun deletePushNotificationById(id: Long) {
        pushNotificationDAO.deletePushNotificationById(id)
    }
}
