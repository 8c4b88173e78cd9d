/*
 * Maps the filtered ItemUpdated flow to ItemReducer values, one reducer for each updated action,
 * in upstream order.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presentation.ItemReducer

internal class ItemUpdatedMapFlow(
    private val upstream: ItemUpdatedFilterFlow
) : Flow<@JvmSuppressWildcards ItemReducer> {
    override suspend fun collect(collector: FlowCollector<@JvmSuppressWildcards ItemReducer>) {
        // Filtering in ItemUpdatedFilterFlow happens before ItemUpdatedMapCollector casts each
        // value.
        upstream.collect(ItemUpdatedMapCollector(collector))
    }
}
