/*
 * Upserts one defaulteventtracking row: INSERT OR REPLACE swaps out any row that conflicts on a
 * constraint such as id.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.sqlite.SQLiteDatabase

/**
 * Updates the tracking row with the given data.
 */
internal class UpdateTrackingLambda(
    private val id: String,
    private val data: Any?,
    private val erasable: Boolean
) : (SQLiteDatabase) -> Int {

    override fun invoke(database: SQLiteDatabase): Int {
        val query =
            "INSERT OR REPLACE INTO defaulteventtracking (id, trackingData, erasable) VALUES (?, ?, ?)"
        // Both values are stored as toString text: a null data becomes null, and erasable becomes
        // true or false.
        database.execSQL(query, arrayOf<Any>(id, data.toString(), erasable.toString()))
        return 1
    }
}
