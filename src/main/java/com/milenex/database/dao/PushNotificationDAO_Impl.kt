/*
 * Stores and reads push-notification records in the pushNotifications table of a Room database,
 * running each query through Room's suspending connection helper. A single insert adapter, built
 * once, turns a PushNotificationModel into fourteen statement parameters. Each read prepares a
 * SELECT, looks up the column positions by name and rebuilds models row by row. Reads run on
 * read-only connections without a transaction, while inserts, updates and deletes run on writable
 * connections inside a transaction. Every statement a method prepares is closed in a finally
 * block, and the database given to the constructor is the only state the methods share.
 */
package com.milenex.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.milenex.database.model.PushNotificationModel
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS")
public class PushNotificationDAO_Impl(
  __db: RoomDatabase,
) : PushNotificationDAO {
  /**
   * Database that every method hands to performSuspending to obtain its connection.
   */
  private val __db: RoomDatabase

  /**
   * Created once in init and reused by every insert, so its SQL text and its bind order have to be
   * changed together.
   */
  private val __insertAdapterOfPushNotificationModel:
      EntityInsertAdapter<PushNotificationModel>
  init {
    this.__db = __db
    this.__insertAdapterOfPushNotificationModel = object :
        EntityInsertAdapter<PushNotificationModel>() {
      // INSERT OR ABORT makes a constraint conflict raise an error instead of replacing a row.
      // nullif(?, 0) sends an id of 0 as NULL, leaving the key to the database, while any other
      // id, such as 7, is written as given.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `pushNotifications` (`id`,`notificationType`,`title`,`contents`,`promotionId`,`promotionType`,`checkRead`,`date`,`startDate`,`endDate`,`imageUrl`,`linkUrl`,`historyNo`,`pushTokenInfoNo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indices start at 1 and follow the column list in createQuery. Nullable fields
      // bind an explicit NULL rather than a default, so that the read methods get null back.
      protected override fun bind(statement: SQLiteStatement, entity: PushNotificationModel) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.notificationType.toLong())
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.contents)
        val _tmpPromotionId: Int? = entity.promotionId
        if (_tmpPromotionId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpPromotionId.toLong())
        }
        val _tmpPromotionType: Int? = entity.promotionType
        if (_tmpPromotionType == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpPromotionType.toLong())
        }
        // SQLite has no boolean type, so checkRead is stored as 1 or 0. The read methods treat any
        // non-zero value as true.
        val _tmp: Int = if (entity.checkRead) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindLong(8, entity.date)
        statement.bindText(9, entity.startDate)
        statement.bindText(10, entity.endDate)
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpImageUrl)
        }
        val _tmpLinkUrl: String? = entity.linkUrl
        if (_tmpLinkUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpLinkUrl)
        }
        val _tmpHistoryNo: Int? = entity.historyNo
        if (_tmpHistoryNo == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpHistoryNo.toLong())
        }
        val _tmpPushTokenInfoNo: Int? = entity.pushTokenInfoNo
        if (_tmpPushTokenInfoNo == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpPushTokenInfoNo.toLong())
        }
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction. It returns the rowid of the new row, which
   * is the key the database assigned when the model's id was 0.
   */
  public override suspend fun insertPushNotification(pushNotification: PushNotificationModel): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfPushNotificationModel.insertAndReturnId(_connection, pushNotification)
    _result
  }

  /**
   * Returns every row with the highest id first. An empty table yields an empty list rather than
   * an error.
   */
  public override suspend fun fetchAllPushNotification(): List<PushNotificationModel> {
    val _sql: String = "SELECT * FROM pushNotifications ORDER BY id DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are resolved by name once, before the loop, so the order of columns in
        // SELECT * does not matter. A column missing from the result throws here, before any row
        // is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNotificationType: Int = getColumnIndexOrThrow(_stmt, "notificationType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContents: Int = getColumnIndexOrThrow(_stmt, "contents")
        val _columnIndexOfPromotionId: Int = getColumnIndexOrThrow(_stmt, "promotionId")
        val _columnIndexOfPromotionType: Int = getColumnIndexOrThrow(_stmt, "promotionType")
        val _columnIndexOfCheckRead: Int = getColumnIndexOrThrow(_stmt, "checkRead")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLinkUrl: Int = getColumnIndexOrThrow(_stmt, "linkUrl")
        val _columnIndexOfHistoryNo: Int = getColumnIndexOrThrow(_stmt, "historyNo")
        val _columnIndexOfPushTokenInfoNo: Int = getColumnIndexOrThrow(_stmt, "pushTokenInfoNo")
        val _result: MutableList<PushNotificationModel> = mutableListOf()
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: PushNotificationModel
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNotificationType: Int
          // Narrowing to Int keeps only the low 32 bits, so a stored value outside the Int range
          // comes back as a different number.
          _tmpNotificationType = _stmt.getLong(_columnIndexOfNotificationType).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpContents: String
          _tmpContents = _stmt.getText(_columnIndexOfContents)
          // NULL is checked first because getLong on a NULL column would yield 0, which would hide
          // the difference between a missing promotion and a promotion id of 0.
          val _tmpPromotionId: Int?
          if (_stmt.isNull(_columnIndexOfPromotionId)) {
            _tmpPromotionId = null
          } else {
            _tmpPromotionId = _stmt.getLong(_columnIndexOfPromotionId).toInt()
          }
          val _tmpPromotionType: Int?
          if (_stmt.isNull(_columnIndexOfPromotionType)) {
            _tmpPromotionType = null
          } else {
            _tmpPromotionType = _stmt.getLong(_columnIndexOfPromotionType).toInt()
          }
          val _tmpCheckRead: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCheckRead).toInt()
          // Any non-zero value counts as read. For example, a stored 2 becomes true and only 0
          // becomes false.
          _tmpCheckRead = _tmp != 0
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLinkUrl: String?
          if (_stmt.isNull(_columnIndexOfLinkUrl)) {
            _tmpLinkUrl = null
          } else {
            _tmpLinkUrl = _stmt.getText(_columnIndexOfLinkUrl)
          }
          val _tmpHistoryNo: Int?
          if (_stmt.isNull(_columnIndexOfHistoryNo)) {
            _tmpHistoryNo = null
          } else {
            _tmpHistoryNo = _stmt.getLong(_columnIndexOfHistoryNo).toInt()
          }
          val _tmpPushTokenInfoNo: Int?
          if (_stmt.isNull(_columnIndexOfPushTokenInfoNo)) {
            _tmpPushTokenInfoNo = null
          } else {
            _tmpPushTokenInfoNo = _stmt.getLong(_columnIndexOfPushTokenInfoNo).toInt()
          }
          // Arguments are positional, so their order must match the PushNotificationModel
          // constructor exactly.
          _item =
              PushNotificationModel(_tmpId,_tmpNotificationType,_tmpTitle,_tmpContents,_tmpPromotionId,_tmpPromotionType,_tmpCheckRead,_tmpDate,_tmpStartDate,_tmpEndDate,_tmpImageUrl,_tmpLinkUrl,_tmpHistoryNo,_tmpPushTokenInfoNo)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a row read throws
        // partway through.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one row by id. Because the return type is non-null, a missing id ends in an
   * IllegalStateException rather than a null result.
   */
  public override suspend fun fetchPushNotification(id: Long): PushNotificationModel {
    val _sql: String = "SELECT * FROM pushNotifications WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The one ? in the WHERE clause is parameter 1.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNotificationType: Int = getColumnIndexOrThrow(_stmt, "notificationType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContents: Int = getColumnIndexOrThrow(_stmt, "contents")
        val _columnIndexOfPromotionId: Int = getColumnIndexOrThrow(_stmt, "promotionId")
        val _columnIndexOfPromotionType: Int = getColumnIndexOrThrow(_stmt, "promotionType")
        val _columnIndexOfCheckRead: Int = getColumnIndexOrThrow(_stmt, "checkRead")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLinkUrl: Int = getColumnIndexOrThrow(_stmt, "linkUrl")
        val _columnIndexOfHistoryNo: Int = getColumnIndexOrThrow(_stmt, "historyNo")
        val _columnIndexOfPushTokenInfoNo: Int = getColumnIndexOrThrow(_stmt, "pushTokenInfoNo")
        val _result: PushNotificationModel
        // Only the first row is read. A single step() is enough, since at most one row is needed.
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNotificationType: Int
          _tmpNotificationType = _stmt.getLong(_columnIndexOfNotificationType).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpContents: String
          _tmpContents = _stmt.getText(_columnIndexOfContents)
          val _tmpPromotionId: Int?
          if (_stmt.isNull(_columnIndexOfPromotionId)) {
            _tmpPromotionId = null
          } else {
            _tmpPromotionId = _stmt.getLong(_columnIndexOfPromotionId).toInt()
          }
          val _tmpPromotionType: Int?
          if (_stmt.isNull(_columnIndexOfPromotionType)) {
            _tmpPromotionType = null
          } else {
            _tmpPromotionType = _stmt.getLong(_columnIndexOfPromotionType).toInt()
          }
          val _tmpCheckRead: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCheckRead).toInt()
          _tmpCheckRead = _tmp != 0
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLinkUrl: String?
          if (_stmt.isNull(_columnIndexOfLinkUrl)) {
            _tmpLinkUrl = null
          } else {
            _tmpLinkUrl = _stmt.getText(_columnIndexOfLinkUrl)
          }
          val _tmpHistoryNo: Int?
          if (_stmt.isNull(_columnIndexOfHistoryNo)) {
            _tmpHistoryNo = null
          } else {
            _tmpHistoryNo = _stmt.getLong(_columnIndexOfHistoryNo).toInt()
          }
          val _tmpPushTokenInfoNo: Int?
          if (_stmt.isNull(_columnIndexOfPushTokenInfoNo)) {
            _tmpPushTokenInfoNo = null
          } else {
            _tmpPushTokenInfoNo = _stmt.getLong(_columnIndexOfPushTokenInfoNo).toInt()
          }
          _result =
              PushNotificationModel(_tmpId,_tmpNotificationType,_tmpTitle,_tmpContents,_tmpPromotionId,_tmpPromotionType,_tmpCheckRead,_tmpDate,_tmpStartDate,_tmpEndDate,_tmpImageUrl,_tmpLinkUrl,_tmpHistoryNo,_tmpPushTokenInfoNo)
        } else {
          // An empty result throws rather than returning a placeholder model, so callers must
          // handle the exception when the id may be absent.
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.milenex.database.model.PushNotificationModel>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches startDate as exact text, not as a date range. If several rows share that text, only
   * the first row SQLite yields is returned, and with no ORDER BY that choice is not fixed. No
   * match throws, the same as in fetchPushNotification.
   */
  public override suspend fun fetchPushNotificationByData(startDate: String): PushNotificationModel {
    val _sql: String = "SELECT * FROM pushNotifications WHERE startDate = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // startDate is bound as text, so the argument must be written in exactly the form stored
        // in the column for a match.
        _stmt.bindText(_argIndex, startDate)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNotificationType: Int = getColumnIndexOrThrow(_stmt, "notificationType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContents: Int = getColumnIndexOrThrow(_stmt, "contents")
        val _columnIndexOfPromotionId: Int = getColumnIndexOrThrow(_stmt, "promotionId")
        val _columnIndexOfPromotionType: Int = getColumnIndexOrThrow(_stmt, "promotionType")
        val _columnIndexOfCheckRead: Int = getColumnIndexOrThrow(_stmt, "checkRead")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLinkUrl: Int = getColumnIndexOrThrow(_stmt, "linkUrl")
        val _columnIndexOfHistoryNo: Int = getColumnIndexOrThrow(_stmt, "historyNo")
        val _columnIndexOfPushTokenInfoNo: Int = getColumnIndexOrThrow(_stmt, "pushTokenInfoNo")
        val _result: PushNotificationModel
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNotificationType: Int
          _tmpNotificationType = _stmt.getLong(_columnIndexOfNotificationType).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpContents: String
          _tmpContents = _stmt.getText(_columnIndexOfContents)
          val _tmpPromotionId: Int?
          if (_stmt.isNull(_columnIndexOfPromotionId)) {
            _tmpPromotionId = null
          } else {
            _tmpPromotionId = _stmt.getLong(_columnIndexOfPromotionId).toInt()
          }
          val _tmpPromotionType: Int?
          if (_stmt.isNull(_columnIndexOfPromotionType)) {
            _tmpPromotionType = null
          } else {
            _tmpPromotionType = _stmt.getLong(_columnIndexOfPromotionType).toInt()
          }
          val _tmpCheckRead: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCheckRead).toInt()
          _tmpCheckRead = _tmp != 0
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLinkUrl: String?
          if (_stmt.isNull(_columnIndexOfLinkUrl)) {
            _tmpLinkUrl = null
          } else {
            _tmpLinkUrl = _stmt.getText(_columnIndexOfLinkUrl)
          }
          val _tmpHistoryNo: Int?
          if (_stmt.isNull(_columnIndexOfHistoryNo)) {
            _tmpHistoryNo = null
          } else {
            _tmpHistoryNo = _stmt.getLong(_columnIndexOfHistoryNo).toInt()
          }
          val _tmpPushTokenInfoNo: Int?
          if (_stmt.isNull(_columnIndexOfPushTokenInfoNo)) {
            _tmpPushTokenInfoNo = null
          } else {
            _tmpPushTokenInfoNo = _stmt.getLong(_columnIndexOfPushTokenInfoNo).toInt()
          }
          _result =
              PushNotificationModel(_tmpId,_tmpNotificationType,_tmpTitle,_tmpContents,_tmpPromotionId,_tmpPromotionType,_tmpCheckRead,_tmpDate,_tmpStartDate,_tmpEndDate,_tmpImageUrl,_tmpLinkUrl,_tmpHistoryNo,_tmpPushTokenInfoNo)
        } else {
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.milenex.database.model.PushNotificationModel>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks one notification as read and returns how many rows changed: 1 when the id exists and 0
   * when it does not. A row that is already read still counts as 1, because the WHERE clause does
   * not test checkRead.
   */
  public override suspend fun updateReadStateById(id: Long): Int {
    val _sql: String = "UPDATE pushNotifications SET checkRead = 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // An UPDATE produces no result rows, so one step() runs it to completion.
        _stmt.step()
        // Reads the connection's changed-row count straight after step(), on the same connection,
        // so the count belongs to this statement and not to an earlier one.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes rows whose id equals the argument and returns how many were removed. The result is 0
   * when no row has that id.
   */
  public override suspend fun deletePushNotificationById(id: Long): Int {
    val _sql: String = "DELETE FROM pushNotifications WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
        // As in updateReadStateById, the count is taken on the same connection right after the
        // DELETE, so it reflects only this statement.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the whole table in one transaction. Unlike the other writes, it returns no count.
   */
  public override suspend fun deleteAllPushNotification() {
    val _sql: String = "DELETE FROM pushNotifications"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step() runs the DELETE, and nothing is read back from the connection afterwards.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every model field is a Long, Int, Boolean or String that binds
     * directly as SQLite integer or text, so no type converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
