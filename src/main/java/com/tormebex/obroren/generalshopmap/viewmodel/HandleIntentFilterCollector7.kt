package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.MapLoaded
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the values that are [MapLoaded]. */
internal class HandleIntentFilterCollector7<T>(
    private val upstream: FlowCollector<MapLoaded>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null and other types are dropped silently and do not end collection.
        if(value is MapLoaded) {
            upstream.emit(value)
        }
    }
}
