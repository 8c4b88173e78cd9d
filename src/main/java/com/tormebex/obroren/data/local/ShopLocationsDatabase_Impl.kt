/*
 * Builds the open helper for a version-1 database holding the single shop_location table, using a
 * RoomOpenHelper delegate that creates, drops, validates and opens it. Each raw SQL statement goes
 * through SQLiteInstrumentation when the handle is a framework SQLiteDatabase, and through the
 * support API otherwise. On open, the delegate stores the handle and starts the invalidation
 * tracker, which watches only shop_location. The DAO is created lazily, once per database
 * instance, under double-checked locking.
 */
package com.tormebex.obroren.data.local

import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.AutoMigrationSpec
import app.room.util.RoomDatabaseUtils
import androidx.room.util.TableInfo
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import java.util.Arrays
import java.util.Collections
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Instrumented
class ShopLocationsDatabase_Impl : ShopLocationsDatabase() {

    /**
     * Volatile so that a DAO published under the lock in getShopLocationDao is visible to threads
     * that read this field without the lock.
     */
    @Volatile
    private var _shopLocationDao: ShopLocationDaoImpl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 1 passed to Delegate is the schema version; changing the table without raising it
        // and adding a migration leaves old databases failing validation.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(_db: SupportSQLiteDatabase) {
                // Every column is NOT NULL and the text id is the primary key, so a second row
                // with the same id conflicts rather than duplicating.
                if ((_db as Any) is SQLiteDatabase) SQLiteInstrumentation.execSQL((_db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `shop_location` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `opening_hours` TEXT NOT NULL, `address` TEXT NOT NULL, `street_no` TEXT NOT NULL, `post_code` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))") else _db.execSQL("CREATE TABLE IF NOT EXISTS `shop_location` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `opening_hours` TEXT NOT NULL, `address` TEXT NOT NULL, `street_no` TEXT NOT NULL, `post_code` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))")
                if ((_db as Any) is SQLiteDatabase) SQLiteInstrumentation.execSQL((_db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)") else _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Writes the identity string into the fixed row 42; the same string is passed as
                // the first hash argument to RoomOpenHelper below, so the two must change
                // together.
                if ((_db as Any) is SQLiteDatabase) SQLiteInstrumentation.execSQL((_db as Any) as SQLiteDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e27220d3fc57b930df08b99807fe9c77')") else _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e27220d3fc57b930df08b99807fe9c77')")
            }

            override fun dropAllTables(_db: SupportSQLiteDatabase) {
                // Only shop_location is dropped; room_master_table stays in place.
                if ((_db as Any) is SQLiteDatabase) SQLiteInstrumentation.execSQL((_db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `shop_location`") else _db.execSQL("DROP TABLE IF EXISTS `shop_location`")
                if (this@ShopLocationsDatabase_Impl.mCallbacks != null) {
                    val _size: Int = this@ShopLocationsDatabase_Impl.mCallbacks!!.size
                    for (_i in 0 until _size) {
                        this@ShopLocationsDatabase_Impl.mCallbacks!![_i].javaClass
                    }
                }
            }

            override fun onCreate(_db: SupportSQLiteDatabase) {
                if (this@ShopLocationsDatabase_Impl.mCallbacks != null) {
                    val _size: Int = this@ShopLocationsDatabase_Impl.mCallbacks!!.size
                    for (_i in 0 until _size) {
                        this@ShopLocationsDatabase_Impl.mCallbacks!![_i].javaClass
                    }
                }
            }

            override fun onOpen(_db: SupportSQLiteDatabase) {
                // The handle is stored and internalInitInvalidationTracker(_db) runs before each registered callback in mCallbacks
                // receives the opened database.
                this@ShopLocationsDatabase_Impl.mDatabase = _db
                this@ShopLocationsDatabase_Impl.internalInitInvalidationTracker(_db)
                if (this@ShopLocationsDatabase_Impl.mCallbacks != null) {
                    val _size: Int = this@ShopLocationsDatabase_Impl.mCallbacks!!.size
                    for (_i in 0 until _size) {
                        this@ShopLocationsDatabase_Impl.mCallbacks!![_i].onOpen(_db)
                    }
                }
            }

            override fun onPostMigrate(_db: SupportSQLiteDatabase) {
            }

            override fun onPreMigrate(_db: SupportSQLiteDatabase) {
                // Runs before any migration step; onPostMigrate above does nothing afterwards.
                RoomDatabaseUtils.dropFtsSyncTriggers(_db)
            }

            // Validation builds the expected table description, reads the live one with
            // TableInfo.read, and reports success only when the two are equal.
            override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsShopLocation: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
                // The true marks the column NOT NULL, and a primary-key position of 1 makes id the
                // sole key column; every other column uses 0.
                _columnsShopLocation.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsShopLocation.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsShopLocation.put("opening_hours", TableInfo.Column("opening_hours", "TEXT", true, 0, null, 1))
                _columnsShopLocation.put("address", TableInfo.Column("address", "TEXT", true, 0, null, 1))
                _columnsShopLocation.put("street_no", TableInfo.Column("street_no", "TEXT", true, 0, null, 1))
                _columnsShopLocation.put("post_code", TableInfo.Column("post_code", "TEXT", true, 0, null, 1))
                _columnsShopLocation.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
                _columnsShopLocation.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
                // No foreign keys or indices are expected, so adding either to the live table
                // alone makes validation fail.
                val _foreignKeysShopLocation: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesShopLocation: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoShopLocation: TableInfo = TableInfo("shop_location", _columnsShopLocation,
                    _foreignKeysShopLocation, _indicesShopLocation)
                val _existingShopLocation: TableInfo = TableInfo.read(_db, "shop_location")
                if (!_infoShopLocation.equals(_existingShopLocation)) {
                    // The failure message names the model class and prints both the expected and
                    // the found description, so a mismatch can be diagnosed from the log.
                    return RoomOpenHelper.ValidationResult(false, ("shop_location(com.tormebex.obroren.domain.model.ShopLocation).\n"
                            + " Expected:\n" + _infoShopLocation + "\n" + " Found:\n"
                            + _existingShopLocation))
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "e27220d3fc57b930df08b99807fe9c77", "285acad754990502043d01ca096affa4")
        // Only the database name and the callback are set here; the helper comes from the factory
        // in config, and nothing is opened until a database is first requested.
        val _sqliteConfigBuilder: SupportSQLiteOpenHelper.Configuration.Builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        _sqliteConfigBuilder.name(config.name)
        _sqliteConfigBuilder.callback(_openCallback)
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = _sqliteConfigBuilder.build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Empty shadow-table and view maps mean that only writes to shop_location itself notify
     * observers.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables,
            "shop_location")
    }

    /**
     * No automatic migrations are declared, so the list is empty and no specs are required below.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        val _autoMigrations: MutableList<Migration> = Arrays.asList(*arrayOf<Migration>())
        return _autoMigrations
    }

    override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * The DAO is registered with an empty converter list because every column maps to a plain TEXT
     * or REAL value.
     */
    override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(ShopLocationDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun clearAllTables() {
        // Deletes every row but keeps the table and room_master_table; getting writableDatabase
        // opens the database if it is not yet open.
        openHelper.writableDatabase.execSQL("DELETE FROM `shop_location`")
    }

    /**
     * The first check skips the lock once the DAO exists. Two threads arriving together both enter
     * the lock, but the second finds the field set and returns the same instance.
     */
    override fun getShopLocationDao(): ShopLocationDao {
        if (_shopLocationDao != null) {
            return _shopLocationDao!!
        } else {
            synchronized(this) {
                if(_shopLocationDao == null) {
                    _shopLocationDao = ShopLocationDaoImpl(this)
                }
                return _shopLocationDao!!
            }
        }
    }
}
