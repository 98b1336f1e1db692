/*
 * Implements HTDatabase for Room by supplying the open delegate that creates, drops and validates
 * the scanResults and pushNotifications tables, plus the hooks Room calls for clearing, change
 * tracking, type converters and automatic migrations. When a database file is opened, Room uses
 * the delegate's version and identity hash to choose between createAllTables for a fresh file, a
 * migration wrapped by onPreMigrate and onPostMigrate, and onValidateSchema to confirm the tables
 * match what the entities expect. The CREATE statements and the expected column maps must agree
 * column for column, or validation rejects even a freshly created file. The two DAO instances are
 * built lazily on first request and shared for the life of this object.
 */
package com.milenex.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.milenex.database.dao.DeviceTagDao
import com.milenex.database.dao.DeviceTagDao_Impl
import com.milenex.database.dao.PushNotificationDAO
import com.milenex.database.dao.PushNotificationDAO_Impl
import kotlin.reflect.KClass

internal class HTDatabase_Impl : HTDatabase() {
  /**
   * Built on the first call to deviceTagDao and reused after that; the default synchronized lazy
   * mode means concurrent first calls still get one instance, which is handed this database.
   */
  private val _deviceTagDao: Lazy<DeviceTagDao> = lazy {
    DeviceTagDao_Impl(this)
  }

  /**
   * Same lazy single-instance rule as the tag DAO, applied to the push notification DAO.
   */
  private val _pushNotificationDAO: Lazy<PushNotificationDAO> = lazy {
    PushNotificationDAO_Impl(this)
  }

  /**
   * Returns a new delegate on each call; the first constructor argument, 3, must equal the version
   * in the Database annotation, and the hash strings are compared with the one stored in
   * room_master_table to detect schema changes.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, "a08b8dae6f7194f3ea24a6360e1dd7e3", "10300a849fa957b8bfcfdb2cbcbb8db0") {
      // IF NOT EXISTS keeps a rerun harmless, and the final INSERT OR REPLACE writes the current
      // identity hash into the single master row so later opens can compare against it.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The nullable columns here (image, and office through content) must line up with the
        // false notNull flags in onValidateSchema; id is the only primary key and uses
        // AUTOINCREMENT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `scanResults` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iqrCategory` TEXT NOT NULL, `iqrIndex` TEXT NOT NULL, `condition` INTEGER NOT NULL, `serialNumber` TEXT NOT NULL, `addressA` TEXT NOT NULL, `image` BLOB, `customer` TEXT NOT NULL, `scanCnt` INTEGER NOT NULL, `uniqTime` TEXT NOT NULL, `wmoption` TEXT NOT NULL, `isVCard` INTEGER NOT NULL, `office` TEXT, `fax` TEXT, `tel` TEXT, `url` TEXT, `email` TEXT, `address` TEXT, `name` TEXT, `note` TEXT, `mobile` TEXT, `lon` TEXT, `lat` TEXT, `content` TEXT)")
        // Only id, notificationType, title, contents, checkRead, date, startDate and endDate are
        // NOT NULL, and the remaining six columns accept null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pushNotifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notificationType` INTEGER NOT NULL, `title` TEXT NOT NULL, `contents` TEXT NOT NULL, `promotionId` INTEGER, `promotionType` INTEGER, `checkRead` INTEGER NOT NULL, `date` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `imageUrl` TEXT, `linkUrl` TEXT, `historyNo` INTEGER, `pushTokenInfoNo` INTEGER)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a08b8dae6f7194f3ea24a6360e1dd7e3')")
      }

      // Drops both entity tables but leaves room_master_table, so a following createAllTables
      // replaces its row instead of creating the table.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `scanResults`")
        connection.execSQL("DROP TABLE IF EXISTS `pushNotifications`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on the opened connection so that observers of the two tables are
      // notified after writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes any FTS sync triggers before a migration alters tables; neither table declared
      // here is an FTS table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected shape of each table, reads the actual shape from the connection and
      // compares the two. The first mismatch returns a failed result whose message prints both
      // shapes, so pushNotifications is checked only after scanResults matches.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsScanResults: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, SQL type, notNull, primary key position and default. Here id is
        // notNull with position 1, while every other column uses 0 to mark it as outside the key
        // and null for no default.
        _columnsScanResults.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("iqrCategory", TableInfo.Column("iqrCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("iqrIndex", TableInfo.Column("iqrIndex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("condition", TableInfo.Column("condition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("serialNumber", TableInfo.Column("serialNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("addressA", TableInfo.Column("addressA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // image is the only BLOB column and it is nullable, which matches the CREATE statement
        // above.
        _columnsScanResults.put("image", TableInfo.Column("image", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("customer", TableInfo.Column("customer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("scanCnt", TableInfo.Column("scanCnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("uniqTime", TableInfo.Column("uniqTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("wmoption", TableInfo.Column("wmoption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("isVCard", TableInfo.Column("isVCard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("office", TableInfo.Column("office", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("fax", TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("tel", TableInfo.Column("tel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("address", TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("mobile", TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("lon", TableInfo.Column("lon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("lat", TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanResults.put("content", TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected, so a live table that carries either would fail
        // the comparison below.
        val _foreignKeysScanResults: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesScanResults: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoScanResults: TableInfo = TableInfo("scanResults", _columnsScanResults, _foreignKeysScanResults, _indicesScanResults)
        // Reads the live table's columns, keys and indices from the open connection.
        val _existingScanResults: TableInfo = read(connection, "scanResults")
        // A mismatch returns at once, joining the expected and found descriptions under a heading
        // that names the table and the entity class written in the text.
        if (!_infoScanResults.equals(_existingScanResults)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |scanResults(com.milenex.database.model.DeviceTagModel).
              | Expected:
              |""".trimMargin() + _infoScanResults + """
              |
              | Found:
              |""".trimMargin() + _existingScanResults)
        }
        // Same construction for pushNotifications; for example, historyNo becomes an INTEGER
        // column with notNull false, key position 0 and no default.
        val _columnsPushNotifications: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPushNotifications.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNotifications.put("notificationType", TableInfo.Column("notificationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNotifications.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNotifications.put("contents", TableInfo.Column("contents", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNotifications.put("promotionId", TableInfo.Column("promotionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNotifications.put("promotionType", TableInfo.Column("promotionType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNotifications.put("checkRead", TableInfo.Column("checkRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNotifications.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNotifications.put("startDate", TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNotifications.put("endDate", TableInfo.Column("endDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNotifications.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNotifications.put("linkUrl", TableInfo.Column("linkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNotifications.put("historyNo", TableInfo.Column("historyNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNotifications.put("pushTokenInfoNo", TableInfo.Column("pushTokenInfoNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPushNotifications: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPushNotifications: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPushNotifications: TableInfo = TableInfo("pushNotifications", _columnsPushNotifications, _foreignKeysPushNotifications, _indicesPushNotifications)
        val _existingPushNotifications: TableInfo = read(connection, "pushNotifications")
        if (!_infoPushNotifications.equals(_existingPushNotifications)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |pushNotifications(com.milenex.database.model.PushNotificationModel).
              | Expected:
              |""".trimMargin() + _infoPushNotifications + """
              |
              | Found:
              |""".trimMargin() + _existingPushNotifications)
        }
        // Reached only when both tables match exactly, and the null message signals that there is
        // no error.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Deletes all rows from both tables through RoomDatabase's shared clear routine and keeps the
   * tables themselves; the leading true is passed through to that routine as given.
   */
  public override fun clearAllTables() {
    super.performClear(true, "scanResults", "pushNotifications")
  }

  /**
   * Tracks writes to the two tables; the empty shadow and view maps mean no FTS shadow tables or
   * views take part in invalidation.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "scanResults", "pushNotifications")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, so Room can
   * check, when the database is built, that every required converter was supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(DeviceTagDao::class, DeviceTagDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PushNotificationDAO::class, PushNotificationDAO_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration spec classes are listed, so Room expects no spec instances from the builder.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so Room adds no automatic migrations, and an upgrade from an older
   * version needs a migration or fallback registered on the builder.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same lazily built instance.
   */
  public override fun deviceTagDao(): DeviceTagDao = _deviceTagDao.value

  public override fun pushNotificationDAO(): PushNotificationDAO = _pushNotificationDAO.value
}
