/*
 * Emits the first row's trackingData as text, or null when the cursor has no rows; getString also
 * yields null for a NULL column.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import kotlinx.coroutines.flow.FlowCollector

internal class GetTrackingCollector(private val downstream: FlowCollector<String?>) : FlowCollector<Cursor> {

    override suspend fun emit(value: Cursor) {
        val trackingText = value.use {
            if (it.count == 0) return@use null
            it.moveToNext()
            it.getString(it.getColumnIndex("trackingData"))
        }

        downstream.emit(trackingText)
    }
}
