package com.milenex.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room checks this entity against the migrated table when opening, so names, types and nullability
 * must match the migration SQL.
 */
@Entity(tableName = "pushNotifications")
data class PushNotificationModel(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val notificationType: Int,
    val title: String,
    val contents: String,
    val promotionId: Int?,
    val promotionType: Int?,
    val checkRead: Boolean = false, // 푸시 읽음 상태
    val date: Long = System.currentTimeMillis(), // 푸시 수신 시간
    val startDate: String,
    val endDate: String,

    val imageUrl: String? = null, // 이미지 URL (nullable)
    val linkUrl: String? = null, // 링크 URL (nullable)
    val historyNo: Int? = null, // 히스토리 번호 (nullable)
    val pushTokenInfoNo: Int? = null, // 푸시토큰 정보 번호 (nullable)
)
