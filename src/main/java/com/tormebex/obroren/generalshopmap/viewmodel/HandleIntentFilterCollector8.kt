/*
 * Acts as the per-value step behind HandleIntentFilterFlow8, which collects an untyped upstream
 * through it.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.UpdateSearchedLocation
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the values that are [UpdateSearchedLocation]. */
internal class HandleIntentFilterCollector8<T>(
    private val upstream: FlowCollector<UpdateSearchedLocation>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null and values of other types fail the check and are dropped without error.
        if(value is UpdateSearchedLocation) {
            upstream.emit(value)
        }
    }
}
