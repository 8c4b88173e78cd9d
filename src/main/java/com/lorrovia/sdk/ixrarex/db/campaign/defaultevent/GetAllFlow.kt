/*
 * Wraps a cursor flow so that each collect call routes every emitted cursor through a new
 * GetAllCollector, producing one event list per cursor; nothing runs until collected.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.DefaultEvent

/**
 * Gets all default events.
 */
internal class GetAllFlow(
    private val upstream: Flow<Cursor>,
    private val dao: DefaultEventDaoImpl
) : Flow<List<DefaultEvent>> {

    override suspend fun collect(collector: FlowCollector<List<DefaultEvent>>) {
        upstream.collect(GetAllCollector(collector, dao))
    }
}
