/*
 * Stores and reads shop locations in the shop_location table with hand-written SQL over a Room
 * database. Writes go through saveLocations, which clears the table and inserts the new list
 * inside one transaction. Reads map each cursor row back to a ShopLocation and parse the JSON
 * columns with ShopLocationConverters. Nested fields are flattened: the address becomes three
 * columns and the coordinate becomes latitude and longitude.
 */
package com.tormebex.obroren.data.local

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.tormebex.obroren.domain.model.ShopLocation
import app.geo2.Address
import app.geo2.Coordinate
import androidx.room.util.getColumnIndex
import app.room.util.RoomDatabaseUtils
import androidx.sqlite.db.SupportSQLiteStatement

class ShopLocationDaoImpl(
    private val database: RoomDatabase
) : ShopLocationDao {
    /**
     * Holds the Gson instance used both to serialise columns on insert and to parse them on read.
     */
    private val converters = ShopLocationConverters()
    /**
     * Room calls bind once for each element of the list passed to insert.
     */
    private val insertAdapter = object : EntityInsertionAdapter<ShopLocation>(database) {
        override fun createQuery(): String {
            // OR REPLACE overwrites a row whose id already exists instead of failing, so a list
            // with a duplicate id keeps the later element.
            return "INSERT OR REPLACE INTO `shop_location` (`id`,`name`,`opening_hours`,`address`,`street_no`,`post_code`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?)"
        }

        // Parameter positions are 1-based and follow the column order in createQuery, so adding a
        // column means updating both the query and every index below.
        override fun bind(boundStatement: SupportSQLiteStatement?, value: ShopLocation) {
            val statement = boundStatement!!
            if (value.id == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, value.id)
            }
            if (value.name == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, value.name)
            }
            // Opening hours are stored as one JSON string so the list fits in a single column;
            // getLocations parses it back with parseOpeningHours.
            val tmp = GsonInstrumentation.toJson(converters.gson, value.openingHours, ShopLocationsTypeToken().type)
            if (tmp == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, tmp)
            }
            val _tmpAddress: Address? = value.address
            // The address list is JSON-encoded into column 4, while street number and post code
            // get plain columns 5 and 6.
            if (_tmpAddress != null) {
                val _tmp: String? = GsonInstrumentation.toJson(converters.gson, _tmpAddress.address, StringListTypeToken().type)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmp)
                }
                if (_tmpAddress.streetNo == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpAddress.streetNo)
                }
                if (_tmpAddress.postCode == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpAddress.postCode)
                }
            } else {
                statement.bindNull(4)
                statement.bindNull(5)
                statement.bindNull(6)
            }
            val _tmpCoordinate: Coordinate? = value.coordinate
            if (_tmpCoordinate != null) {
                statement.bindDouble(7, _tmpCoordinate.latitude)
                statement.bindDouble(8, _tmpCoordinate.longitude)
            } else {
                statement.bindNull(7)
                statement.bindNull(8)
            }
        }
    }
    /**
     * Compiled once per DAO and shared; deleteAll acquires it and must release it when done.
     */
    private val deleteAllStatement: SharedSQLiteStatement = DeleteAllShopLocationsStatement(database)

    /**
     * The outer transaction makes delete-then-insert atomic: deleteAll and insertAll open nested
     * transactions, and if insertAll throws, setTransactionSuccessful here is never reached, so
     * endTransaction rolls back the delete as well and the old rows remain.
     */
    override fun saveLocations(shopLocations: List<ShopLocation>) {
        val _db: RoomDatabase = database
        _db.beginTransaction()
        try {
            deleteAll()
            insertAll(shopLocations)
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
        }
    }

    // True when the shop_location table has at least one row.
    override fun hasLocations(): Boolean {
        // The query yields 1 for an empty table and 0 otherwise, and the code inverts it: with 3
        // rows, (3 == 0) gives 0 and 0 == 0 makes the result true; with no rows, 1 == 0 gives
        // false.
        val _sql: String = "SELECT (SELECT COUNT(*) FROM shop_location) == 0"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _db: RoomDatabase = database
        // Room guard against running this blocking query inside a suspending transaction.
        _db.assertNotSuspendingTransaction()
        val _cursor: Cursor = RoomDatabaseUtils.query(_db, _statement, false)
        try {
            var _result: Boolean
            if (_cursor.moveToFirst()) {
                val _tmp: Int = _cursor.getInt(0)
                _result = _tmp == 0
            } else {
                // No row returned counts as no locations.
                _result = false
            }
            return _result
        } finally {
            // The cursor is closed and the pooled query released even when reading throws.
            _cursor.close()
            _statement.release()
        }
    }

    override fun getLocations(): ArrayList<ShopLocation> {
        val _sql: String = "SELECT * FROM shop_location"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _db: RoomDatabase = database
        _db.assertNotSuspendingTransaction()
        val _cursor: Cursor = RoomDatabaseUtils.query(_db, _statement, false)
        try {
            // Indices are looked up by name, so the column order of SELECT * does not matter.
            val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
            val _cursorIndexOfName: Int = getColumnIndex(_cursor, "name")
            val _cursorIndexOfOpeningHours: Int = getColumnIndex(_cursor, "opening_hours")
            val _cursorIndexOfAddress: Int = getColumnIndex(_cursor, "address")
            val _cursorIndexOfStreetNo: Int = getColumnIndex(_cursor, "street_no")
            val _cursorIndexOfPostCode: Int = getColumnIndex(_cursor, "post_code")
            val _cursorIndexOfLatitude: Int = getColumnIndex(_cursor, "latitude")
            val _cursorIndexOfLongitude: Int = getColumnIndex(_cursor, "longitude")
            val _result: ArrayList<ShopLocation> = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpOpeningHours: String?
                if (_cursor.isNull(_cursorIndexOfOpeningHours)) {
                    _tmpOpeningHours = null
                } else {
                    _tmpOpeningHours = _cursor.getString(_cursorIndexOfOpeningHours)
                }
                // The !! checks here and below turn a NULL in opening_hours, address, street_no,
                // post_code, id or name into a NullPointerException, so every stored row needs
                // these filled.
                val _tmpOpeningHoursList = converters.parseOpeningHours(_tmpOpeningHours!!)
                val _tmpAddress: List<String>?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAddress)
                }
                _tmpAddress = converters.parseStringList(_tmp!!)
                val _tmpStreetNo: String?
                if (_cursor.isNull(_cursorIndexOfStreetNo)) {
                    _tmpStreetNo = null
                } else {
                    _tmpStreetNo = _cursor.getString(_cursorIndexOfStreetNo)
                }
                val _tmpPostCode: String?
                if (_cursor.isNull(_cursorIndexOfPostCode)) {
                    _tmpPostCode = null
                } else {
                    _tmpPostCode = _cursor.getString(_cursorIndexOfPostCode)
                }
                val _tmpAddress_1: Address = Address(_tmpAddress, _tmpStreetNo!!, _tmpPostCode!!)
                val _tmpCoordinate: Coordinate
                val _tmpLatitude: Double
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
                val _tmpLongitude: Double
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
                // Recombines the two doubles that bind split across columns 7 and 8.
                _tmpCoordinate = Coordinate(_tmpLatitude, _tmpLongitude)
                val _item: ShopLocation = ShopLocation(_tmpId!!, _tmpName!!, _tmpAddress_1, _tmpCoordinate, _tmpOpeningHoursList)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Runs its own transaction, so it commits alone when called directly and joins the outer one
     * when called from saveLocations.
     */
    fun deleteAll() {
        val _db: RoomDatabase = database
        _db.assertNotSuspendingTransaction()
        val _stmt: SharedSQLiteStatement = deleteAllStatement
        val _stmtTmp: SupportSQLiteStatement = _stmt.acquire()
        _db.beginTransaction()
        try {
            _stmtTmp.executeUpdateDelete()
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
            // Released after endTransaction so the next call can acquire the shared statement
            // again.
            _stmt.release(_stmtTmp)
        }
    }

    /**
     * Wraps the whole list in one transaction, so when called alone a failure partway through
     * inserts none of it.
     */
    fun insertAll(shopLocations: List<ShopLocation>) {
        val _db: RoomDatabase = database
        _db.assertNotSuspendingTransaction()
        _db.beginTransaction()
        try {
            insertAdapter.insert(shopLocations)
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
        }
    }

    private class DeleteAllShopLocationsStatement(
        database: RoomDatabase
    ) : SharedSQLiteStatement(database) {
        override fun createQuery(): String {
            return "DELETE FROM shop_location"
        }
    }
}
