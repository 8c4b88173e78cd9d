/*
 * Passes only the Idle actions of an ItemAction stream to the downstream collector.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import presentation.ItemAction

internal class IdleFilterCollector(
    private val downstream: FlowCollector<ItemAction.Idle>
) : FlowCollector<@JvmSuppressWildcards ItemAction> {
    override suspend fun emit(value: ItemAction) {
        // Any other ItemAction is dropped without being buffered or reported.
        if (value is ItemAction.Idle) {
            downstream.emit(value)
        }
    }
}
