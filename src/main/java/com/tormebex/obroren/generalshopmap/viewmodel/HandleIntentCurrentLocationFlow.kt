/*
 * Each collect call subscribes to the MapIdle upstream again through a new
 * HandleIntentCurrentLocationCollector, which sends its effects to the caller's collector.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.MapIdle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// @formatter:off
internal class HandleIntentCurrentLocationFlow(
    private val upstream : Flow<MapIdle>,
    private val model : GeneralShopMapViewModel
) : Flow<Any> {
    override suspend fun collect(collector : FlowCollector<Any>) {
        upstream
            .collect(HandleIntentCurrentLocationCollector(collector, model))
    } }
// @formatter:on
