/*
 * Reads trackingData from the first cursor row as a Long and emits it, falling back to 0 when the
 * cursor is empty; use closes the cursor.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the last time the default events were fetched.
 */
internal class GetLastFetchTimeCollector(private val downstream: FlowCollector<Long>) : FlowCollector<Cursor> {
    override suspend fun emit(value: Cursor) {
        val lastFetchTime = value.use {
            if (it.count == 0) return@use 0L
            it.moveToNext()
            it.getLong(it.getColumnIndex("trackingData"))
        }

        downstream.emit(lastFetchTime)
    }
}
