/*
 * Adapts an untyped event flow into a flow of NoChangeReducer values by wrapping each downstream
 * collector in a converting collector.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.NoChangeReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentMap6(private val `$receiver`: Flow<Any>) : Flow<NoChangeReducer> {
    public override suspend fun collect(collector: FlowCollector<NoChangeReducer>) {
        // Collection is lazy: nothing from the source runs until this flow is collected.
        `$receiver`.collect(HandleIntentMap6Collector<Any>(collector))
    }
}
