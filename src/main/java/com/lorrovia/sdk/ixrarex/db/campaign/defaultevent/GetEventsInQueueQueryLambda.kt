/*
 * Opens a cursor over all rows of defaulteventqueue; the consumer of the cursor is responsible for
 * closing it.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * Gets the default events in the queue.
 */
internal object GetEventsInQueueQueryLambda : (SQLiteDatabase) -> Cursor {
    override fun invoke(database: SQLiteDatabase): Cursor =
        database.rawQuery("SELECT * FROM defaulteventqueue", null)
}
