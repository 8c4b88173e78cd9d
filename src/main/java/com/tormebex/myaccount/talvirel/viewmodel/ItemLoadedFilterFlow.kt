/*
 * Narrows an ItemAction flow to its ItemLoaded actions.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presentation.ItemAction

internal class ItemLoadedFilterFlow(
    private val upstream: Flow<@JvmSuppressWildcards ItemAction>
) : Flow<ItemAction.ItemLoaded> {
    override suspend fun collect(collector: FlowCollector<@JvmSuppressWildcards ItemAction.ItemLoaded>) {
        // Each collect opens a new upstream collection, filtered by a new
        // ItemLoadedFilterCollector, so nothing is shared between collectors.
        upstream.collect(ItemLoadedFilterCollector(collector))
    }
}
