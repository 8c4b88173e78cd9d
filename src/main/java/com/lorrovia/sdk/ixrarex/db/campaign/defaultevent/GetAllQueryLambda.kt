/*
 * Opens a cursor over every row of defaultevents; whoever consumes the returned cursor must close
 * it.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * Gets all default events.
 */
internal object GetAllQueryLambda : (SQLiteDatabase) -> Cursor {
    override fun invoke(database: SQLiteDatabase): Cursor = database.rawQuery("SELECT * FROM defaultevents", null)
}
