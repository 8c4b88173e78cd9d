/*
 * Collects the id column of every cursor row into an ArrayList and emits it downstream, or an
 * empty list when the cursor has no rows; use always closes the cursor.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the default event ids in the queue.
 */
internal class GetEventsInQueueCollector(private val downstream: FlowCollector<ArrayList<String>>) :
    FlowCollector<Cursor> {

    override suspend fun emit(value: Cursor) {
        val ids = value.use {
            if (it.count == 0) return@use ArrayList<String>()

            ArrayList<String>().apply {
                while (it.moveToNext()) {
                    add(it.getString(it.getColumnIndex("id")))
                }
            }
        }

        downstream.emit(ids)
    }
}
