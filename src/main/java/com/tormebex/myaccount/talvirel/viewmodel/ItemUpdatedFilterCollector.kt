/*
 * Forwards only ItemUpdated actions to the downstream collector and discards every other
 * ItemAction subtype as it arrives.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import presentation.ItemAction

internal class ItemUpdatedFilterCollector(
    private val downstream: FlowCollector<@JvmSuppressWildcards ItemAction.ItemUpdated>
) : FlowCollector<@JvmSuppressWildcards ItemAction> {
    override suspend fun emit(value: ItemAction) {
        if (value is ItemAction.ItemUpdated) {
            downstream.emit(value)
        }
    }
}
