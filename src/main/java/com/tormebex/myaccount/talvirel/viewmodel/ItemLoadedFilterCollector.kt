/*
 * Forwards only ItemLoaded actions to the downstream collector, so that collector never receives
 * any other ItemAction subtype.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import presentation.ItemAction

internal class ItemLoadedFilterCollector(
    private val downstream: FlowCollector<@JvmSuppressWildcards ItemAction.ItemLoaded>
) : FlowCollector<@JvmSuppressWildcards ItemAction> {
    override suspend fun emit(value: ItemAction) {
        if (value is ItemAction.ItemLoaded) {
            downstream.emit(value)
        }
    }
}
