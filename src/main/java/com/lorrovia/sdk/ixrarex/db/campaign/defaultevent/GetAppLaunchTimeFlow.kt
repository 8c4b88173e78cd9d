/*
 * Turns a cursor flow into a Long flow, converting each cursor with a GetAppLaunchTimeCollector
 * created per collect call.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetAppLaunchTimeFlow(private val upstream: Flow<Cursor>) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(GetAppLaunchTimeCollector(collector))
    }
}
