/*
 * Exposes just the OnSearchButtonClicked values of a mixed upstream flow, in upstream order. Each
 * collect subscribes to upstream again with a fresh Collector.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.OnSearchButtonClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchButtonClickedFilter(
    private val upstream: Flow<Any?>
) : Flow<OnSearchButtonClicked> {
    override suspend fun collect(collector: FlowCollector<OnSearchButtonClicked>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<OnSearchButtonClicked>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Other values, null included, are dropped, and an exception thrown by downstream
            // propagates back through upstream's collect.
            if (value is OnSearchButtonClicked) {
                downstream.emit(value)
            }
        }
    }
}
