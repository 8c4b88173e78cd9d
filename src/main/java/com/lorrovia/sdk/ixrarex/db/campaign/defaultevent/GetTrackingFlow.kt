/*
 * Adapts a cursor flow into a nullable String flow via a GetTrackingCollector created for each
 * collect call.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetTrackingFlow(private val upstream: Flow<Cursor>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(GetTrackingCollector(collector))
    }
}
