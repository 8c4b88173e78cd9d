/*
 * Passes only OnLocationReadError values from a mixed upstream flow to the caller, in their
 * original order, and discards every other value.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.OnLocationReadError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationReadErrorFilter(
    private val upstream: Flow<Any?>
) : Flow<OnLocationReadError> {

    override suspend fun collect(collector: FlowCollector<OnLocationReadError>) {
        // Each collect starts a separate upstream collection with its own wrapper, so two
        // collectors each trigger their own upstream run.
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<OnLocationReadError>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            if (value is OnLocationReadError) {
                downstream.emit(value)
            }
        }
    }
}
