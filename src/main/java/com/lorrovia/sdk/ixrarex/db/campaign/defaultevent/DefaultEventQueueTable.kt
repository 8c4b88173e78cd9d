/*
 * Defines the defaulteventqueue table, a campaign id primary key plus a createdAt text column, and
 * runs its create statement inside dbFlow both on first creation and on a version change.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ixrarex.db.Table
import com.lorrovia.sdk.ixrarex.utils.ext.dbFlow
import kotlinx.coroutines.flow.Flow

internal class DefaultEventQueueTable : Table {

    override fun onCreate(sqLiteDatabase: SQLiteDatabase): Flow<Unit> =
        sqLiteDatabase.dbFlow { database -> database.execSQL(getCreateTableQuery()) }

    fun getCreateTableQuery(): String {
        return String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s VARCHAR);",
            "defaulteventqueue",
            "id",
            "createdAt"
        )
    }

    /**
     * The same IF NOT EXISTS statement runs here, so a version change only creates a missing
     * table, and an existing one keeps its columns and rows.
     */
    override fun onChangeDbVersion(sqLiteDatabase: SQLiteDatabase): Flow<Unit> =
        sqLiteDatabase.dbFlow { database -> database.execSQL(getCreateTableQuery()) }
}
