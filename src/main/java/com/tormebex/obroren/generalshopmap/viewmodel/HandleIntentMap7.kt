/*
 * Adapts an untyped event flow into a flow of UpdateMapLocation values, converting elements one at
 * a time as they are collected.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.UpdateMapLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentMap7(private val `$receiver`: Flow<Any>) : Flow<UpdateMapLocation> {
    public override suspend fun collect(collector: FlowCollector<UpdateMapLocation>) {
        // Each collect call re-collects the source with a new converting collector.
        `$receiver`.collect(HandleIntentMap7Collector<Any>(collector))
    }
}
