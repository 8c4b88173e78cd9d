package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * Gets the tracking row of the last app launch time.
 */
internal object GetAppLaunchTimeQueryLambda : (SQLiteDatabase) -> Cursor {
    /**
     * The collector reads only the first row of this result.
     */
    override fun invoke(database: SQLiteDatabase): Cursor =
        database.rawQuery("SELECT * FROM defaulteventtracking WHERE id = 'lastLaunchTime'", null)
}
