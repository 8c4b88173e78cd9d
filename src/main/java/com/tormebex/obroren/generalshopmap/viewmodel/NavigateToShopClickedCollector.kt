/*
 * Wraps a typed collector so it can receive any value, forwarding only OnNavigateToShopClicked
 * instances and silently ignoring the rest, null included.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.OnNavigateToShopClicked
import kotlinx.coroutines.flow.FlowCollector

class NavigateToShopClickedCollector(
    private val downstream: FlowCollector<OnNavigateToShopClicked>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is OnNavigateToShopClicked) {
            downstream.emit(value)
        }
    }
}
