/*
 * Opens one shared SQLite database holding a history table and a push history table, and offers
 * static functions to create, insert into, update and delete from them. Callers get the single
 * helper through getInstance and pass the SQLiteDatabase it opens to each companion function; each
 * function acts only on the handle it is given. onCreate builds both tables when the database is
 * first created. The create functions use IF NOT EXISTS, so a repeat call leaves an existing table
 * as it is. Table and column names come from the DeviceTagStorage and NotificationStorage
 * constants.
 */
package com.milenex.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.milenex.converter.HTConverter

class SmartHologramDBHelper(context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        createHistoryTable(db)
        createPushHistoryTable(db)
    }

    /**
     * Does nothing, so raising DATABASE_VERSION would leave existing tables and their data
     * unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        private const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "smarthologram.db"
        @Volatile
        private var m_Instance: SmartHologramDBHelper? = null

        fun getDATABASE_NAME(): String {
            return DATABASE_NAME
        }

        /**
         * This is double-checked locking. The outer check skips the lock once the instance exists,
         * and the inner check stops two threads that both saw null from each building a helper.
         * Only the first call's context is used, and later contexts are ignored.
         */
        fun getInstance(context: Context?): SmartHologramDBHelper? {
            if (m_Instance == null) {
                synchronized(SmartHologramDBHelper::class.java) {
                    if (m_Instance == null) {
                        m_Instance = SmartHologramDBHelper(context)
                    }
                }
            }
            return m_Instance
        }

        fun createHistoryTable(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + DeviceTagStorage.DB_TABLE_NAME_HISTORY + "("
                    + DeviceTagStorage.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + DeviceTagStorage.CODE_TYPE + " TEXT, "
                    + DeviceTagStorage.RESULT_TYPE + " TEXT, "
                    + DeviceTagStorage.IMAGE + " BOLB, "
                    + DeviceTagStorage.TIME + " TEXT, "
                    + DeviceTagStorage.CONTENTS + " TEXT "
                    + ");")
        }

        fun createPushHistoryTable(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + NotificationStorage.DB_TABLE_NAME_PUSH_HISTORY + "("
                    + NotificationStorage.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + NotificationStorage.TITLE + " TEXT, "
                    + NotificationStorage.DESCRIPTION + " TEXT, "
                    + NotificationStorage.IMAGE + " BLOB, "
                    + NotificationStorage.TIME + " TEXT, "
                    + NotificationStorage.URL + " TEXT "
                    + ");")
        }

        fun insertHistoryTable(db: SQLiteDatabase, p_DeviceTagStorage: DeviceTagStorage) {
            val values = ContentValues()
            // The integer code type is stored as text; for example, 5 becomes "5".
            values.put(DeviceTagStorage.CODE_TYPE, p_DeviceTagStorage.g_codeType.toString() + "")
            values.put(DeviceTagStorage.RESULT_TYPE, p_DeviceTagStorage.g_resultType)
            val g_image = p_DeviceTagStorage.g_image
            // A missing bitmap is stored as SQL NULL. Otherwise, the byte array from HTConverter
            // goes into the image column.
            values.put(DeviceTagStorage.IMAGE,
                    if (g_image != null) HTConverter.convertBitmapToByteArray(g_image) else null)
            values.put(DeviceTagStorage.TIME, p_DeviceTagStorage.g_saveTime)
            values.put(DeviceTagStorage.CONTENTS, p_DeviceTagStorage.g_contents)
            db.insert(DeviceTagStorage.DB_TABLE_NAME_HISTORY, null, values)
        }

        fun insertPushHistoryTable(db: SQLiteDatabase, p_NotificationStorage: NotificationStorage) {
            val values = ContentValues()
            values.put(NotificationStorage.TITLE, p_NotificationStorage.p_title.toString())
            values.put(NotificationStorage.DESCRIPTION, p_NotificationStorage.p_description)
            // The image is a String here, so it is stored as text even though the column is
            // declared BLOB.
            values.put(NotificationStorage.IMAGE, p_NotificationStorage.p_image)
            values.put(NotificationStorage.TIME, p_NotificationStorage.p_time)
            values.put(NotificationStorage.URL, p_NotificationStorage.p_url)
            db.insert(NotificationStorage.DB_TABLE_NAME_PUSH_HISTORY, null, values)
        }

        fun updateHistoryTable(db: SQLiteDatabase, p_DeviceTagStorage: DeviceTagStorage?, contents: String?, id: Int) {
            val values = ContentValues()
            values.put(DeviceTagStorage.CONTENTS, contents)
            // Only the contents column of the row whose _id equals id changes. If no row matches,
            // nothing is updated.
            db.update(DeviceTagStorage.DB_TABLE_NAME_HISTORY, values, DeviceTagStorage.ID + "=" + id, null)
        }

        fun deleteHistoryTable(db: SQLiteDatabase, p_id: Int) {
            // Removes the one row with this _id; an id with no row deletes nothing.
            db.delete(DeviceTagStorage.DB_TABLE_NAME_HISTORY, DeviceTagStorage.ID + "=" + p_id, null)
        }

        fun deletePushHistoryTable(db: SQLiteDatabase, p_id: Int) {
            db.delete(NotificationStorage.DB_TABLE_NAME_PUSH_HISTORY, NotificationStorage.ID + "=" + p_id, null)
        }

        // The table is created first so that dropping it never fails.
        fun deleteAllHistoryTable(db: SQLiteDatabase, p_arr: ArrayList<DeviceTagStorage>?) {
            createHistoryTable(db)
            // Afterwards the table no longer exists, and onCreate will not run again, so
            // createHistoryTable must be called before the next insert.
            db.execSQL("drop table " + DeviceTagStorage.DB_TABLE_NAME_HISTORY)
        }

        fun deleteAllPushHistoryTable(db: SQLiteDatabase, p_arr: ArrayList<NotificationStorage>?) {
            createPushHistoryTable(db)
            // The same holds for the push history: the table stays dropped until
            // createPushHistoryTable runs again.
            db.execSQL("drop table " + NotificationStorage.DB_TABLE_NAME_PUSH_HISTORY)
        }
    }
}
