package com.tormebex.obroren.generalshopmap.viewmodel

import effect.ChangeServiceDisplay
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the values that are [ChangeServiceDisplay]. */
internal class HandleIntentFilterCollector9<T>(private val upstream: FlowCollector<ChangeServiceDisplay>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null and other values are dropped without error, so collection keeps running.
        if(value is ChangeServiceDisplay) upstream.emit(value)
    }
}
