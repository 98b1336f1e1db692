/*
 * Upgrades the pushNotifications schema one version at a time. Version 1 to 2 creates the table,
 * and 2 to 3 adds four nullable columns only where they are missing. Room runs the steps in
 * sequence, so a version-1 database goes through both.
 */
package com.milenex.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * IF NOT EXISTS stops this from failing when the table is already there. The columns must match
 * what the entity expects, because Room checks the resulting schema.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // 새로운 PushNotificationModel 테이블 생성
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `pushNotifications` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `notificationType` INTEGER NOT NULL,
                    `title` TEXT NOT NULL,
                    `contents` TEXT NOT NULL,
                    `promotionId` INTEGER,
                    `promotionType` INTEGER,
                    `checkRead` INTEGER NOT NULL DEFAULT 0,
                    `date` INTEGER NOT NULL,
                    `startDate` TEXT NOT NULL,
                    `endDate` TEXT NOT NULL
                );
            """,
        )
    }
}

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // 기존 테이블의 구조를 확인하여 필요한 컬럼만 추가합니다.
        // 이 작업은 데이터를 유지한 채 스키마만 변경하는 데 적합합니다.
        val cursor = db.query("PRAGMA table_info(pushNotifications)")
        val columns = mutableListOf<String>()
        while (cursor.moveToNext()) {
            val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
            columns.add(name)
        }
        cursor.close()

        // 각 컬럼이 존재하지 않으면 추가합니다.
        if (!columns.contains("imageUrl")) {
            db.execSQL("ALTER TABLE pushNotifications ADD COLUMN imageUrl TEXT DEFAULT NULL")
        }

        if (!columns.contains("linkUrl")) {
            db.execSQL("ALTER TABLE pushNotifications ADD COLUMN linkUrl TEXT DEFAULT NULL")
        }

        if (!columns.contains("historyNo")) {
            db.execSQL("ALTER TABLE pushNotifications ADD COLUMN historyNo INTEGER DEFAULT NULL")
        }

        if (!columns.contains("pushTokenInfoNo")) {
            db.execSQL("ALTER TABLE pushNotifications ADD COLUMN pushTokenInfoNo INTEGER DEFAULT NULL")
        }
    }
}
