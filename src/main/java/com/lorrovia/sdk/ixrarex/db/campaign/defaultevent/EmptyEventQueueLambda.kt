/*
 * Deletes every row of defaulteventqueue, since a null where clause matches all, and returns how
 * many rows were removed.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.sqlite.SQLiteDatabase

/**
 * Empties the default event queue.
 */
internal object EmptyEventQueueLambda : (SQLiteDatabase) -> Int {
    override fun invoke(database: SQLiteDatabase): Int = database.delete("defaulteventqueue", null, null)
}
