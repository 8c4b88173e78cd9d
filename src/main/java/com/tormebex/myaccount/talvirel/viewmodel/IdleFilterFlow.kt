/*
 * Wraps an ItemAction flow as a cold flow of Idle actions only.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presentation.ItemAction

internal class IdleFilterFlow(
    private val upstream: Flow<@JvmSuppressWildcards ItemAction>
) : Flow<ItemAction.Idle> {
    override suspend fun collect(collector: FlowCollector<@JvmSuppressWildcards ItemAction.Idle>) {
        // Each call to collect starts its own upstream collection through a new
        // IdleFilterCollector.
        upstream.collect(IdleFilterCollector(collector))
    }
}
