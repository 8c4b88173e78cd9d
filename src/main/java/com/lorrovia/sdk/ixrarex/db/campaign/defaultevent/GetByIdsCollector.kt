/*
 * Maps each upstream cursor's rows to DefaultEvent objects via dao.fromCursor and closes the
 * cursor, then emits them sorted by EventOrderComparator rather than in cursor order; no rows
 * gives an empty list.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import kotlinx.coroutines.flow.FlowCollector
import model.DefaultEvent

internal class GetByIdsCollector(
    private val downstream: FlowCollector<List<DefaultEvent>>,
    private val dao: DefaultEventDaoImpl
) : FlowCollector<Cursor> {

    override suspend fun emit(value: Cursor) {
        val events = value.use {
            if (it.count == 0) return@use emptyList()

            buildList {
                while (it.moveToNext()) {
                    add(dao.fromCursor(it))
                }
            }
        }
        downstream.emit(events.sortedWith(EventOrderComparator()))
    }
}
