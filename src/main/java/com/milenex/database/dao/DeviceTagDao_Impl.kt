/*
 * Implements DeviceTagDao against the scanResults table by preparing and binding SQLite statements
 * directly. Each method runs its work through performSuspending on the shared RoomDatabase,
 * passing read-only and transaction flags: reads pass true, false and writes pass false, true.
 * Inserts go through one EntityInsertAdapter built in init, which binds the 24 columns of a
 * DeviceTagModel in a fixed order. The two read methods map rows back through the same 24 columns.
 * The image column passes through RoomTypeConverter in both directions, and each prepared
 * statement is closed in a finally block.
 */
package com.milenex.database.dao

import android.graphics.Bitmap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.milenex.database.converter.RoomTypeConverter
import com.milenex.database.model.DeviceTagModel
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ABSTRACT_PROPERTY_WITH_SETTER"])
public class DeviceTagDao_Impl(
  __db: RoomDatabase,
) : DeviceTagDao {
  /**
   * Database whose connections serve every query here; assigned once in init and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert; it holds both the INSERT text and the code that
   * binds an entity's values to it.
   */
  private val __insertAdapterOfDeviceTagModel: EntityInsertAdapter<DeviceTagModel>

  /**
   * Created here directly; getRequiredConverters below lists no converters, so nothing outside
   * this class has to supply one.
   */
  private val __roomTypeConverter: RoomTypeConverter = RoomTypeConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfDeviceTagModel = object : EntityInsertAdapter<DeviceTagModel>() {
      // OR ABORT makes a constraint conflict, such as a duplicate key, fail this statement and
      // undo its changes instead of replacing the row. nullif(?, 0) binds an id of 0 as NULL,
      // while any other id, e.g. 5, is written as given.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `scanResults` (`id`,`iqrCategory`,`iqrIndex`,`condition`,`serialNumber`,`addressA`,`image`,`customer`,`scanCnt`,`uniqTime`,`wmoption`,`isVCard`,`office`,`fax`,`tel`,`url`,`email`,`address`,`name`,`note`,`mobile`,`lon`,`lat`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter positions 1 to 24 must match the column list in createQuery one for one; adding
      // or reordering a column means changing both. Non-null properties are bound directly, and
      // nullable ones bind NULL when absent.
      protected override fun bind(statement: SQLiteStatement, entity: DeviceTagModel) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.iqrCategory)
        statement.bindText(3, entity.iqrIndex)
        statement.bindLong(4, entity.condition.toLong())
        statement.bindText(5, entity.serialNumber)
        statement.bindText(6, entity.addressA)
        // The converter PNG-encodes the Bitmap; a null image is stored as SQL NULL, not as an
        // empty blob.
        val _tmpImage: ByteArray? = entity.image?.let { __roomTypeConverter.toByteArray(it) }
        if (_tmpImage == null) {
          statement.bindNull(7)
        } else {
          statement.bindBlob(7, _tmpImage)
        }
        statement.bindText(8, entity.customer)
        statement.bindLong(9, entity.scanCnt.toLong())
        statement.bindText(10, entity.uniqTime)
        statement.bindText(11, entity.wmoption)
        // The flag is stored as integer 1 or 0; both read paths treat any nonzero value as true.
        val _tmp: Int = if (entity.isVCard) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        // Positions 13 to 24 are all nullable text and follow this same null-or-text pattern.
        val _tmpOffice: String? = entity.office
        if (_tmpOffice == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpOffice)
        }
        val _tmpFax: String? = entity.fax
        if (_tmpFax == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpFax)
        }
        val _tmpTel: String? = entity.tel
        if (_tmpTel == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpTel)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpUrl)
        }
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpEmail)
        }
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpAddress)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpName)
        }
        val _tmpNote: String? = entity.note
        if (_tmpNote == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpNote)
        }
        val _tmpMobile: String? = entity.mobile
        if (_tmpMobile == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpMobile)
        }
        val _tmpLon: String? = entity.lon
        if (_tmpLon == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpLon)
        }
        val _tmpLat: String? = entity.lat
        if (_tmpLat == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpLat)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpContent)
        }
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the rowid SQLite reports for the inserted
   * row.
   */
  public override suspend fun insertDeviceTag(deviceTag: DeviceTagModel): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceTagModel.insertAndReturnId(_connection, deviceTag)
  }

  /**
   * Returns the row with this id and throws IllegalStateException when none matches, because the
   * return type cannot be null.
   */
  public override suspend fun fetchDeviceTag(id: Long): DeviceTagModel {
    val _sql: String = "SELECT * FROM scanResults WHERE id = ?"
    // true, false: runs on a read-only connection with no transaction around the single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indices start at 1, so the lone id placeholder is index 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Column positions are resolved by name once, before any row is stepped; a column absent
        // from the result throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIqrCategory: Int = getColumnIndexOrThrow(_stmt, "iqrCategory")
        val _columnIndexOfIqrIndex: Int = getColumnIndexOrThrow(_stmt, "iqrIndex")
        val _columnIndexOfCondition: Int = getColumnIndexOrThrow(_stmt, "condition")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfAddressA: Int = getColumnIndexOrThrow(_stmt, "addressA")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfCustomer: Int = getColumnIndexOrThrow(_stmt, "customer")
        val _columnIndexOfScanCnt: Int = getColumnIndexOrThrow(_stmt, "scanCnt")
        val _columnIndexOfUniqTime: Int = getColumnIndexOrThrow(_stmt, "uniqTime")
        val _columnIndexOfWmoption: Int = getColumnIndexOrThrow(_stmt, "wmoption")
        val _columnIndexOfIsVCard: Int = getColumnIndexOrThrow(_stmt, "isVCard")
        val _columnIndexOfOffice: Int = getColumnIndexOrThrow(_stmt, "office")
        val _columnIndexOfFax: Int = getColumnIndexOrThrow(_stmt, "fax")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfMobile: Int = getColumnIndexOrThrow(_stmt, "mobile")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _result: DeviceTagModel
        // step() returns false when no row matched; only the first row is mapped, even if more
        // rows matched.
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpIqrCategory: String
          _tmpIqrCategory = _stmt.getText(_columnIndexOfIqrCategory)
          val _tmpIqrIndex: String
          _tmpIqrIndex = _stmt.getText(_columnIndexOfIqrIndex)
          val _tmpCondition: Int
          // The INTEGER comes back as Long and is narrowed to Int, keeping only its low 32 bits,
          // e.g. 4294967297 becomes 1.
          _tmpCondition = _stmt.getLong(_columnIndexOfCondition).toInt()
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpAddressA: String
          _tmpAddressA = _stmt.getText(_columnIndexOfAddressA)
          val _tmpImage: Bitmap?
          val _tmpImage_: ByteArray?
          _tmpImage_ = if (_stmt.isNull(_columnIndexOfImage)) null else _stmt.getBlob(_columnIndexOfImage)
          _tmpImage = if (_tmpImage_ == null) null else __roomTypeConverter.toBitmap(_tmpImage_)
          val _tmpCustomer: String
          _tmpCustomer = _stmt.getText(_columnIndexOfCustomer)
          val _tmpScanCnt: Int
          _tmpScanCnt = _stmt.getLong(_columnIndexOfScanCnt).toInt()
          val _tmpUniqTime: String
          _tmpUniqTime = _stmt.getText(_columnIndexOfUniqTime)
          val _tmpWmoption: String
          _tmpWmoption = _stmt.getText(_columnIndexOfWmoption)
          val _tmpIsVCard: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsVCard).toInt()
          // Any nonzero stored value reads as true, e.g. 2 gives true and only 0 gives false.
          _tmpIsVCard = _tmp != 0
          // Each remaining nullable text column checks isNull before getText and leaves the
          // property null for SQL NULL.
          val _tmpOffice: String?
          if (_stmt.isNull(_columnIndexOfOffice)) {
            _tmpOffice = null
          } else {
            _tmpOffice = _stmt.getText(_columnIndexOfOffice)
          }
          val _tmpFax: String?
          if (_stmt.isNull(_columnIndexOfFax)) {
            _tmpFax = null
          } else {
            _tmpFax = _stmt.getText(_columnIndexOfFax)
          }
          val _tmpTel: String?
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpNote: String?
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote)
          }
          val _tmpMobile: String?
          if (_stmt.isNull(_columnIndexOfMobile)) {
            _tmpMobile = null
          } else {
            _tmpMobile = _stmt.getText(_columnIndexOfMobile)
          }
          val _tmpLon: String?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getText(_columnIndexOfLon)
          }
          val _tmpLat: String?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getText(_columnIndexOfLat)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          // Arguments are positional and must stay in the model constructor's parameter order,
          // which here matches the column order of the INSERT.
          _result = DeviceTagModel(_tmpId,_tmpIqrCategory,_tmpIqrIndex,_tmpCondition,_tmpSerialNumber,_tmpAddressA,_tmpImage,_tmpCustomer,_tmpScanCnt,_tmpUniqTime,_tmpWmoption,_tmpIsVCard,_tmpOffice,_tmpFax,_tmpTel,_tmpUrl,_tmpEmail,_tmpAddress,_tmpName,_tmpNote,_tmpMobile,_tmpLon,_tmpLat,_tmpContent)
        } else {
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.milenex.database.model.DeviceTagModel>.")
        }
        _result
      } finally {
        // Runs on both the normal and the throwing path, so the statement is released even when no
        // row was found.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row in ascending id order, or an empty list for an empty table. The list type
   * allows null elements, but each element added is a newly built model.
   */
  public override suspend fun fetchAllDeviceTag(): List<DeviceTagModel?> {
    val _sql: String = "SELECT * FROM scanResults ORDER BY id ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIqrCategory: Int = getColumnIndexOrThrow(_stmt, "iqrCategory")
        val _columnIndexOfIqrIndex: Int = getColumnIndexOrThrow(_stmt, "iqrIndex")
        val _columnIndexOfCondition: Int = getColumnIndexOrThrow(_stmt, "condition")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfAddressA: Int = getColumnIndexOrThrow(_stmt, "addressA")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfCustomer: Int = getColumnIndexOrThrow(_stmt, "customer")
        val _columnIndexOfScanCnt: Int = getColumnIndexOrThrow(_stmt, "scanCnt")
        val _columnIndexOfUniqTime: Int = getColumnIndexOrThrow(_stmt, "uniqTime")
        val _columnIndexOfWmoption: Int = getColumnIndexOrThrow(_stmt, "wmoption")
        val _columnIndexOfIsVCard: Int = getColumnIndexOrThrow(_stmt, "isVCard")
        val _columnIndexOfOffice: Int = getColumnIndexOrThrow(_stmt, "office")
        val _columnIndexOfFax: Int = getColumnIndexOrThrow(_stmt, "fax")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfMobile: Int = getColumnIndexOrThrow(_stmt, "mobile")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        // Filled with one fresh model per stepped row, in the order the query returns them.
        val _result: MutableList<DeviceTagModel?> = mutableListOf()
        // The loop ends when step() returns false; unlike fetchDeviceTag, zero rows is not an
        // error here.
        while (_stmt.step()) {
          val _item: DeviceTagModel?
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpIqrCategory: String
          _tmpIqrCategory = _stmt.getText(_columnIndexOfIqrCategory)
          val _tmpIqrIndex: String
          _tmpIqrIndex = _stmt.getText(_columnIndexOfIqrIndex)
          val _tmpCondition: Int
          _tmpCondition = _stmt.getLong(_columnIndexOfCondition).toInt()
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpAddressA: String
          _tmpAddressA = _stmt.getText(_columnIndexOfAddressA)
          val _tmpImage: Bitmap?
          val _tmpImage_: ByteArray?
          _tmpImage_ = if (_stmt.isNull(_columnIndexOfImage)) null else _stmt.getBlob(_columnIndexOfImage)
          // Every row that has an image decodes its bitmap during this one call, so the cost grows
          // with the number of stored images.
          _tmpImage = if (_tmpImage_ == null) null else __roomTypeConverter.toBitmap(_tmpImage_)
          val _tmpCustomer: String
          _tmpCustomer = _stmt.getText(_columnIndexOfCustomer)
          val _tmpScanCnt: Int
          _tmpScanCnt = _stmt.getLong(_columnIndexOfScanCnt).toInt()
          val _tmpUniqTime: String
          _tmpUniqTime = _stmt.getText(_columnIndexOfUniqTime)
          val _tmpWmoption: String
          _tmpWmoption = _stmt.getText(_columnIndexOfWmoption)
          val _tmpIsVCard: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsVCard).toInt()
          _tmpIsVCard = _tmp != 0
          val _tmpOffice: String?
          if (_stmt.isNull(_columnIndexOfOffice)) {
            _tmpOffice = null
          } else {
            _tmpOffice = _stmt.getText(_columnIndexOfOffice)
          }
          val _tmpFax: String?
          if (_stmt.isNull(_columnIndexOfFax)) {
            _tmpFax = null
          } else {
            _tmpFax = _stmt.getText(_columnIndexOfFax)
          }
          val _tmpTel: String?
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpNote: String?
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote)
          }
          val _tmpMobile: String?
          if (_stmt.isNull(_columnIndexOfMobile)) {
            _tmpMobile = null
          } else {
            _tmpMobile = _stmt.getText(_columnIndexOfMobile)
          }
          val _tmpLon: String?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getText(_columnIndexOfLon)
          }
          val _tmpLat: String?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getText(_columnIndexOfLat)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          _item = DeviceTagModel(_tmpId,_tmpIqrCategory,_tmpIqrIndex,_tmpCondition,_tmpSerialNumber,_tmpAddressA,_tmpImage,_tmpCustomer,_tmpScanCnt,_tmpUniqTime,_tmpWmoption,_tmpIsVCard,_tmpOffice,_tmpFax,_tmpTel,_tmpUrl,_tmpEmail,_tmpAddress,_tmpName,_tmpNote,_tmpMobile,_tmpLon,_tmpLat,_tmpContent)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the rows that share the given uniqTime and serialNumber, except the one with the
   * smallest id, and returns how many were removed. Example: ids 3, 7 and 9 all have uniqTime T
   * and serial S; MIN(id) for that group is 3, so 7 and 9 are deleted and the result is 2. A pair
   * with only one row deletes nothing and returns 0.
   */
  public override suspend fun deleteDuplicatesByUniqTimeAndSrno(srno: String, uniqTime: String):
      Int {
    // trimMargin strips each line up to its | marker, leaving the same SQL as the annotation on
    // the interface.
    val _sql: String = """
        |
        |        DELETE FROM scanResults
        |        WHERE id NOT IN (
        |            SELECT MIN(id)
        |            FROM scanResults
        |            GROUP BY uniqTime, serialNumber
        |        ) AND uniqTime = ? AND serialNumber = ?
        |    
        """.trimMargin()
    // false, true: runs on a writable connection inside a transaction, so the subquery and the
    // delete see one consistent table.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding follows placeholder order in the SQL, uniqTime first and serial second, which is
        // the reverse of the method's parameter order.
        _stmt.bindText(_argIndex, uniqTime)
        _argIndex = 2
        _stmt.bindText(_argIndex, srno)
        // A DELETE returns no rows, so a single step() runs it to completion.
        _stmt.step()
        // Reads the connection's changed-row count for the statement just run; that count is the
        // method's Int result.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by id and returns the number of rows removed, 0 when no row has that id; it runs as a
   * write inside a transaction.
   */
  public override suspend fun deleteDeviceTagById(deviceTagId: Long): Int {
    val _sql: String = "DELETE FROM scanResults WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, deviceTagId)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because the only converter used is instantiated inside this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
