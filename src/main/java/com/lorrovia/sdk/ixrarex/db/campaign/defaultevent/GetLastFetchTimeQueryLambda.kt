package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * Gets the last time all default events were fetched.
 */
internal object GetLastFetchTimeQueryLambda : (SQLiteDatabase) -> Cursor {
    /**
     * Uses the same table as the launch time, told apart by a fixed id.
     */
    override fun invoke(database: SQLiteDatabase): Cursor =
        database.rawQuery("SELECT * FROM defaulteventtracking WHERE id = 'lastEventFetchTime'", null)
}
