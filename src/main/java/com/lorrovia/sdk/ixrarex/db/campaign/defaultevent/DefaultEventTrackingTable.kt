/*
 * Defines the defaulteventtracking key-value table, where id names a tracked value and
 * trackingData and erasable hold its text, and runs its create statement inside dbFlow on first
 * creation and on a version change.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ixrarex.db.Table
import com.lorrovia.sdk.ixrarex.utils.ext.dbFlow
import kotlinx.coroutines.flow.Flow

internal class DefaultEventTrackingTable : Table {

    override fun onCreate(sqLiteDatabase: SQLiteDatabase): Flow<Unit> =
        sqLiteDatabase.dbFlow { database -> database.execSQL(getCreateTableQuery()) }

    fun getCreateTableQuery(): String {
        return String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s VARCHAR, %s VARCHAR);",
            "defaulteventtracking",
            "id",
            "trackingData",
            "erasable"
        )
    }

    /**
     * Because the statement uses IF NOT EXISTS, running it on an existing table changes nothing,
     * so stored values such as the last launch time survive.
     */
    override fun onChangeDbVersion(sqLiteDatabase: SQLiteDatabase): Flow<Unit> =
        sqLiteDatabase.dbFlow { database -> database.execSQL(getCreateTableQuery()) }
}
