package com.tormebex.obroren.data.local

import android.database.sqlite.SQLiteDatabase
import androidx.room.b0_2
import androidx.room.e_2
import androidx.room.k_2
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import androidx.work.impl.b_2
import app.room.util.RoomDatabaseUtils
import app.room.util.TableSchema
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import java.util.Arrays
import java.util.Collections
import migration.SchemaMigration
import sqlite.OpenHelper

@Instrumented
class ShopLocationsDatabase_Impl : ShopLocationsDatabase() {
    @Volatile
    private var _shopLocationDao: ShopLocationDao_Impl? = null

    public override fun f(config: e_2): OpenHelper {
        // The first hash passed with this callback is the same value that a() writes into
        // room_master_table.
        val _openCallback: b0_2 = b0_2(config, object : b0_2.a_2(1) {
            public override fun a(_db: FrameworkSQLiteDatabase) {
                // When the handle is an SQLiteDatabase, the SQL goes through
                // SQLiteInstrumentation; otherwise it runs directly. Both branches execute the
                // same statement. id is the primary key and every column is NOT NULL.
                if ((_db as Any) is SQLiteDatabase) SQLiteInstrumentation.execSQL((_db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `shop_location` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `opening_hours` TEXT NOT NULL, `address` TEXT NOT NULL, `street_no` TEXT NOT NULL, `post_code` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))") else _db.j("CREATE TABLE IF NOT EXISTS `shop_location` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `opening_hours` TEXT NOT NULL, `address` TEXT NOT NULL, `street_no` TEXT NOT NULL, `post_code` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))")
                if ((_db as Any) is SQLiteDatabase) SQLiteInstrumentation.execSQL((_db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)") else _db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row with this id, so a repeat overwrites it
                // rather than adding another.
                if ((_db as Any) is SQLiteDatabase) SQLiteInstrumentation.execSQL((_db as Any) as SQLiteDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e27220d3fc57b930df08b99807fe9c77')") else _db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e27220d3fc57b930df08b99807fe9c77')")
            }

            public override fun b(_db: FrameworkSQLiteDatabase) {
                if ((_db as Any) is SQLiteDatabase) SQLiteInstrumentation.execSQL((_db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `shop_location`") else _db.j("DROP TABLE IF EXISTS `shop_location`")
                if (this@ShopLocationsDatabase_Impl.f != null) {
                    val _size: Int = this@ShopLocationsDatabase_Impl.f!!.size
                    for (_i in 0 until _size) {
                        this@ShopLocationsDatabase_Impl.f!![_i].javaClass
                    }
                }
            }

            public override fun c(_db: FrameworkSQLiteDatabase) {
                if (this@ShopLocationsDatabase_Impl.f != null) {
                    val _size: Int = this@ShopLocationsDatabase_Impl.f!!.size
                    for (_i in 0 until _size) {
                        this@ShopLocationsDatabase_Impl.f!![_i].javaClass
                    }
                }
            }

            public override fun d(_db: FrameworkSQLiteDatabase) {
                // The handle is stored and m(_db) runs before each registered callback in f
                // receives the opened database.
                this@ShopLocationsDatabase_Impl.a = _db
                this@ShopLocationsDatabase_Impl.m(_db)
                if (this@ShopLocationsDatabase_Impl.f != null) {
                    val _size: Int = this@ShopLocationsDatabase_Impl.f!!.size
                    for (_i in 0 until _size) {
                        this@ShopLocationsDatabase_Impl.f!![_i].a(_db)
                    }
                }
            }

            public override fun e() {
            }

            public override fun f(_db: FrameworkSQLiteDatabase) {
                RoomDatabaseUtils.prepareMigration(_db)
            }

            // Builds the expected shop_location schema and compares it with the one read from the
            // database. A mismatch yields a false result whose message holds both schemas.
            public override fun g(_db: FrameworkSQLiteDatabase): b0_2.b_2 {
                val _columnsShopLocation: HashMap<String, TableSchema.Column> = HashMap<String, TableSchema.Column>(8)
                // These entries must stay in step with the CREATE TABLE statement in a(). Any
                // difference in name, type or nullability fails the comparison below.
                _columnsShopLocation.put("id", TableSchema.Column(1, 1, "id", "TEXT", null, true))
                _columnsShopLocation.put("name", TableSchema.Column(0, 1, "name", "TEXT", null, true))
                _columnsShopLocation.put("opening_hours", TableSchema.Column(0, 1, "opening_hours", "TEXT", null, true))
                _columnsShopLocation.put("address", TableSchema.Column(0, 1, "address", "TEXT", null, true))
                _columnsShopLocation.put("street_no", TableSchema.Column(0, 1, "street_no", "TEXT", null, true))
                _columnsShopLocation.put("post_code", TableSchema.Column(0, 1, "post_code", "TEXT", null, true))
                _columnsShopLocation.put("latitude", TableSchema.Column(0, 1, "latitude", "REAL", null, true))
                _columnsShopLocation.put("longitude", TableSchema.Column(0, 1, "longitude", "REAL", null, true))
                val _foreignKeysShopLocation: HashSet<TableSchema.ForeignKey> = HashSet<TableSchema.ForeignKey>(0)
                val _indicesShopLocation: HashSet<TableSchema.Index> = HashSet<TableSchema.Index>(0)
                val _infoShopLocation: TableSchema = TableSchema("shop_location", _columnsShopLocation,
                    _foreignKeysShopLocation, _indicesShopLocation)
                val _existingShopLocation: TableSchema = TableSchema.read(_db, "shop_location")
                if (!_infoShopLocation.equals(_existingShopLocation)) {
                    return b0_2.b_2(("shop_location(com.tormebex.obroren.domain.model.ShopLocation).\n"
                            + " Expected:\n" + _infoShopLocation + "\n" + " Found:\n"
                            + _existingShopLocation), false)
                }
                return b0_2.b_2(null, true)
            }
        }, "e27220d3fc57b930df08b99807fe9c77", "285acad754990502043d01ca096affa4")
        // The helper takes its database name from config and uses this callback, and it is built
        // by the factory that config supplies.
        val _sqliteConfigBuilder: OpenHelper.Configuration.Builder = OpenHelper.Configuration.builder(config.a)
        _sqliteConfigBuilder.name = config.b
        _sqliteConfigBuilder.callback = _openCallback
        val _sqliteConfig: OpenHelper.Configuration = _sqliteConfigBuilder.build()
        val _helper: OpenHelper = config.c.create(_sqliteConfig)
        return _helper
    }

    public override fun e(): k_2 {
        // There are no shadow or view tables; shop_location is the only tracked table.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return k_2(this, _shadowTablesMap, _viewTables,
            "shop_location")
    }

    public override fun g(autoMigrationSpecs: LinkedHashMap<*, *>): MutableList<SchemaMigration> {
        // Arrays.asList gives a fixed-size list, so adding a migration to the returned list throws
        // UnsupportedOperationException.
        val _autoMigrations: MutableList<SchemaMigration> = Arrays.asList(*arrayOf<SchemaMigration>())
        return _autoMigrations
    }

    public override fun i(): MutableSet<Class<out b_2>> {
        return HashSet()
    }

    public override fun j(): MutableMap<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // The DAO is registered with no type converters.
        _typeConvertersMap.put(ShopLocationDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    public override fun getShopLocationDao(): ShopLocationDao {
        // Double-checked locking: the @Volatile field is read without the lock, then re-checked
        // inside it, so concurrent callers still share one DAO instance.
        if (_shopLocationDao != null) {
            return _shopLocationDao!!
        } else {
            synchronized(this) {
                if(_shopLocationDao == null) {
                    _shopLocationDao = ShopLocationDao_Impl(this)
                }
                return _shopLocationDao!!
            }
        }
    }
}
