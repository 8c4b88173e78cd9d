/*
 * Forwards each navigation item list downstream wrapped in a NavigationItemListReducer, passing
 * its star-typed elements through without inspecting them.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import presentation.ItemListReducer as NavigationItemListReducer

internal class NavigationItemsCollector(
    private val downstream: FlowCollector<NavigationItemListReducer>,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        downstream.emit(NavigationItemListReducer(value))
    }
}
