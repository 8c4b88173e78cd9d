/*
 * Forwards a value to the downstream collector only when it is a BetslipStateChange and drops
 * every other value silently.
 */
package com.tormebex.tabbar.presentation.viewmodel

import tabbar.BetslipStateChange
import kotlinx.coroutines.flow.FlowCollector

class BetslipStateChangeFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is BetslipStateChange) {
            downstream.emit(value)
        }
    }
}
