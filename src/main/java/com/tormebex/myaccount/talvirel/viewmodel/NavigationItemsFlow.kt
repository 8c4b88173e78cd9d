/*
 * Maps a flow of item lists to a flow of NavigationItemListReducer through
 * NavigationItemsCollector, adding no buffering or error handling.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presentation.ItemListReducer as NavigationItemListReducer

internal class NavigationItemsFlow(
    private val upstream: Flow<List<*>>,
) : Flow<NavigationItemListReducer> {
    override suspend fun collect(collector: FlowCollector<NavigationItemListReducer>) {
        upstream.collect(NavigationItemsCollector(collector))
    }
}
