/*
 * Filters a mixed upstream flow down to MapReady values. Collecting wires a new Collector into
 * upstream, which hands each matching value to the caller's collector and ignores the rest.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.MapReady
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapReadyFilter(
    private val upstream: Flow<Any?>
) : Flow<MapReady> {

    override suspend fun collect(collector: FlowCollector<MapReady>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<MapReady>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            if (value is MapReady) {
                downstream.emit(value)
            }
        }
    }
}
