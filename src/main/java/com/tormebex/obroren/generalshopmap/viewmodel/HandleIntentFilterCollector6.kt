/*
 * Wraps a collector so that, of all values emitted into it, only map camera position updates reach
 * the wrapped one.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.MapCameraPositionUpdate
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the values that are [MapCameraPositionUpdate]. */
internal class HandleIntentFilterCollector6<T>(
    private val upstream: FlowCollector<MapCameraPositionUpdate>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Other values are dropped silently.
        if(value is MapCameraPositionUpdate) {
            upstream.emit(value)
        }
    }
}
