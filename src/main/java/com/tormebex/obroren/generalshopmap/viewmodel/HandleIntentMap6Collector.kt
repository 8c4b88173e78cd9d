/*
 * Converts each OnNavigateToShopClicked event into a NoChangeReducer that carries the event's
 * itemState, then passes it downstream.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.NoChangeReducer
import app.presentation.effect.OnNavigateToShopClicked
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentMap6Collector<T>(private val `$this_unsafeFlow`: FlowCollector<NoChangeReducer>) :
    FlowCollector<T> {
    public override suspend fun emit(it: T) {
        // Every element must be an OnNavigateToShopClicked, or the cast throws ClassCastException.
        val event = it as OnNavigateToShopClicked;
        `$this_unsafeFlow`.emit(NoChangeReducer(event.itemState))
    }
}
