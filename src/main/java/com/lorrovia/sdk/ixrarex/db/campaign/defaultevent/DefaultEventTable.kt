/*
 * Defines the defaultevents table, keyed by event id with six more VARCHAR columns, including the
 * modules JSON text, and runs its create statement inside dbFlow on first creation and again on a
 * version change.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ixrarex.db.Table
import com.lorrovia.sdk.ixrarex.utils.ext.dbFlow
import kotlinx.coroutines.flow.Flow

internal class DefaultEventTable : Table {

    override fun onCreate(sqLiteDatabase: SQLiteDatabase): Flow<Unit> =
        sqLiteDatabase.dbFlow { database -> database.execSQL(getCreateTableQuery()) }

    /**
     * The column order here differs from the order the DAO uses, which does not matter because
     * rows are written and read by column name.
     */
    fun getCreateTableQuery(): String {
        return String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR);",
            "defaultevents",
            "id",
            "targetingId",
            "campaignId",
            "campaignFormId",
            "modules",
            "bannerPosition",
            "createdAt"
        )
    }

    /**
     * A version change reruns the IF NOT EXISTS statement, so an existing table is left as it is
     * and no column is added or removed.
     */
    override fun onChangeDbVersion(sqLiteDatabase: SQLiteDatabase): Flow<Unit> =
        sqLiteDatabase.dbFlow { database -> database.execSQL(getCreateTableQuery()) }
}
