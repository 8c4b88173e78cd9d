package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import presentation.ItemListReducer as NavigationItemListReducer

internal class NavigationItemsErrorHandler {
    /**
     * @param downstream Send an "empty" list of navigation items
     * @param cause Currently ignored
     */
    suspend fun handle(
        downstream: FlowCollector<NavigationItemListReducer>,
        cause: Throwable,
    ) {
        // The throwable is neither rethrown nor logged; one empty list is the only emission.
        downstream.emit(NavigationItemListReducer(emptyList()))
    }
}
