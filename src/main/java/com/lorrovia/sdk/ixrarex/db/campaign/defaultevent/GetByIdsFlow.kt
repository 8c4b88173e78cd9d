/*
 * Exposes a cursor flow as a flow of sorted event lists; each collect call subscribes upstream
 * through a new GetByIdsCollector bound to the caller's collector.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.DefaultEvent

internal class GetByIdsFlow(
    private val upstream: Flow<Cursor>,
    private val dao: DefaultEventDaoImpl
) : Flow<List<DefaultEvent>> {

    override suspend fun collect(collector: FlowCollector<List<DefaultEvent>>) {
        upstream.collect(GetByIdsCollector(collector, dao))
    }
}
