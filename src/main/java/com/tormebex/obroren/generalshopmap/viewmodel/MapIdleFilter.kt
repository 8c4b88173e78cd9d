/*
 * Keeps only MapIdle values from a mixed upstream flow, dropping everything else, null included,
 * and delivering matches in order through a wrapper created per collection.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.MapIdle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapIdleFilter(
    private val upstream: Flow<Any?>
) : Flow<MapIdle> {

    override suspend fun collect(collector: FlowCollector<MapIdle>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<MapIdle>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            if (value is MapIdle) {
                // Suspends until downstream has handled the value, so upstream waits too.
                downstream.emit(value)
            }
        }
    }
}
