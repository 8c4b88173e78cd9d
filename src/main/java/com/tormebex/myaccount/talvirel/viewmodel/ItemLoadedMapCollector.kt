/*
 * Turns each ItemLoaded action into an ItemStateReducer that carries that action's itemState.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import presentation.ItemAction
import presentation.ItemStateReducer

internal class ItemLoadedMapCollector(
    private val downstream: FlowCollector<@JvmSuppressWildcards ItemStateReducer>
) : FlowCollector<@JvmSuppressWildcards ItemAction> {
    override suspend fun emit(value: ItemAction) {
        // The cast holds because ItemLoadedMapFlow only feeds this from ItemLoadedFilterFlow. Any
        // other ItemAction would throw ClassCastException.
        val action = value as ItemAction.ItemLoaded
        downstream.emit(ItemStateReducer(action.itemState))
    }
}
