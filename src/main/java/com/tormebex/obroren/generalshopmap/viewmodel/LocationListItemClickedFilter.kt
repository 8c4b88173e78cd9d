/*
 * Narrows a stream of mixed values to just OnLocationListItemClicked items, keeping upstream
 * order. Each collect call subscribes to upstream anew through a fresh Collector, so no state is
 * shared between collections.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.OnLocationListItemClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationListItemClickedFilter(
    private val upstream: Flow<Any?>
) : Flow<OnLocationListItemClicked> {
    override suspend fun collect(collector: FlowCollector<OnLocationListItemClicked>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<OnLocationListItemClicked>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Null and values of other types fail this check and are silently dropped.
            if (value is OnLocationListItemClicked) {
                downstream.emit(value)
            }
        }
    }
}
