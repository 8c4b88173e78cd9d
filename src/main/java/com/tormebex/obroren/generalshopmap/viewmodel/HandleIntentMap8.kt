/*
 * Adapts an untyped event flow into a flow of ChangeShopsDisplay values, converting each element
 * while the flow is collected.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.ChangeShopsDisplay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentMap8(private val `$receiver`: Flow<Any>) : Flow<ChangeShopsDisplay> {
    public override suspend fun collect(collector: FlowCollector<ChangeShopsDisplay>) {
        // The source is collected once per collect call on this flow.
        `$receiver`.collect(HandleIntentMap8Collector<Any>(collector))
    }
}
