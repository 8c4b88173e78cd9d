/*
 * Narrows an ItemAction flow to its ItemUpdated actions.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presentation.ItemAction

internal class ItemUpdatedFilterFlow(
    private val upstream: Flow<@JvmSuppressWildcards ItemAction>
) : Flow<ItemAction.ItemUpdated> {
    override suspend fun collect(collector: FlowCollector<@JvmSuppressWildcards ItemAction.ItemUpdated>) {
        // Each collect starts a new upstream collection that passes through a new
        // ItemUpdatedFilterCollector.
        upstream.collect(ItemUpdatedFilterCollector(collector))
    }
}
