/*
 * Maps each MapCameraPositionUpdate event onto an UpdateMapLocation with the same latitude,
 * longitude and zoom, in that order.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.MapCameraPositionUpdate
import app.presentation.effect.UpdateMapLocation
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentMap7Collector<T>(private val `$this_unsafeFlow`: FlowCollector<UpdateMapLocation>) :
    FlowCollector<T> {
    public override suspend fun emit(it: T) {
        // Any element that is not a MapCameraPositionUpdate makes this cast throw
        // ClassCastException.
        val event = it as MapCameraPositionUpdate;
        `$this_unsafeFlow`.emit(UpdateMapLocation(event.latitude, event.longitude, event.zoom))
    }
}
