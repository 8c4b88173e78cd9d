/*
 * Converts each ItemUpdated action into an ItemReducer that wraps the action's item.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import presentation.ItemAction
import presentation.ItemReducer

internal class ItemUpdatedMapCollector(
    private val downstream: FlowCollector<@JvmSuppressWildcards ItemReducer>
) : FlowCollector<@JvmSuppressWildcards ItemAction> {
    override suspend fun emit(value: ItemAction) {
        // The cast holds only because ItemUpdatedMapFlow feeds this from ItemUpdatedFilterFlow.
        // Any other action would throw ClassCastException.
        val action = value as ItemAction.ItemUpdated
        downstream.emit(ItemReducer(action.item))
    }
}
