/*
 * Maps the filtered ItemLoaded flow to ItemStateReducer values, emitting one reducer per loaded
 * action in upstream order.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presentation.ItemStateReducer

internal class ItemLoadedMapFlow(
    private val upstream: ItemLoadedFilterFlow
) : Flow<@JvmSuppressWildcards ItemStateReducer> {
    override suspend fun collect(collector: FlowCollector<@JvmSuppressWildcards ItemStateReducer>) {
        // Collection runs through ItemLoadedFilterFlow first, then ItemLoadedMapCollector.
        upstream.collect(ItemLoadedMapCollector(collector))
    }
}
