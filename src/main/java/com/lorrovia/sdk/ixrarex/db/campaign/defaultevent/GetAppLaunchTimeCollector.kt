/*
 * Reads trackingData from the first cursor row as a Long and emits it, or emits 0 when the cursor
 * has no rows; the cursor is closed afterward.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts the cursor to a long.
 */
internal class GetAppLaunchTimeCollector(private val downstream: FlowCollector<Long>) : FlowCollector<Cursor> {

    override suspend fun emit(value: Cursor) {
        val appLaunchTime = value.use {
            if (it.count == 0) return@use 0L
            it.moveToNext()
            it.getLong(it.getColumnIndex("trackingData"))
        }

        downstream.emit(appLaunchTime)
    }
}
