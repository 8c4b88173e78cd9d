/*
 * Maps every row of each upstream cursor to a DefaultEvent through dao.fromCursor and emits the
 * list downstream in cursor order; use closes the cursor even if mapping throws.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import kotlinx.coroutines.flow.FlowCollector
import model.DefaultEvent

/**
 * Collects the default events.
 */
internal class GetAllCollector(
    private val downstream: FlowCollector<List<DefaultEvent>>,
    private val dao: DefaultEventDaoImpl
) : FlowCollector<Cursor> {

    override suspend fun emit(value: Cursor) {
        val events = value.use {
            // A cursor with no rows short-circuits to an empty list.
            if (it.count == 0) return@use emptyList()

            buildList {
                while (it.moveToNext()) {
                    add(dao.fromCursor(it))
                }
            }
        }
        downstream.emit(events)
    }
}
