/*
 * Copies each UpdateSearchedLocation event's searched location state and shop list into an
 * UpdateSearchedShops for downstream collectors.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.UpdateSearchedLocation
import app.presentation.effect.UpdateSearchedShops
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentMap9Collector<T>(private val `$this_unsafeFlow`: FlowCollector<UpdateSearchedShops>) :
    FlowCollector<T> {
    public override suspend fun emit(it: T) {
        // Elements of any other type make this cast throw ClassCastException.
        val event = it as UpdateSearchedLocation;
        `$this_unsafeFlow`
            .emit(UpdateSearchedShops(event.searchedLocationState, event.searchedShops))
    }
}
