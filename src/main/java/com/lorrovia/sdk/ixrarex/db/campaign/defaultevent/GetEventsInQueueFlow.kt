/*
 * Adapts a cursor flow into a flow of id lists, sending each cursor through a
 * GetEventsInQueueCollector created per collect call.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetEventsInQueueFlow(private val upstream: Flow<Cursor>) : Flow<ArrayList<String>> {
    override suspend fun collect(collector: FlowCollector<ArrayList<String>>) {
        upstream.collect(GetEventsInQueueCollector(collector))
    }
}
