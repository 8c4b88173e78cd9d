package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * Gets the tracking data of the given id.
 */
internal class GetTrackingQueryLambda(private val id: String) : (SQLiteDatabase) -> Cursor {
    /**
     * The id is a bound argument, so any text is matched literally.
     */
    override fun invoke(database: SQLiteDatabase): Cursor =
        database.rawQuery("SELECT * FROM defaulteventtracking WHERE id = ?", arrayOf(id))
}
