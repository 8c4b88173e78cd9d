/*
 * Adapts an untyped event flow into a flow of UpdateSearchedShops values, converting elements as
 * they are collected.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.UpdateSearchedShops
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentMap9(private val `$receiver`: Flow<Any>) : Flow<UpdateSearchedShops> {
    public override suspend fun collect(collector: FlowCollector<UpdateSearchedShops>) {
        // The source is collected again for each collect call.
        `$receiver`.collect(HandleIntentMap9Collector<Any>(collector))
    }
}
