/*
 * Exposes an untyped upstream as a Flow<MapCameraPositionUpdate> by collecting it through a
 * HandleIntentFilterCollector6 wrapped around the downstream collector.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.MapCameraPositionUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentFilterFlow6(
    private val upstream: Flow<Any?>
): Flow<MapCameraPositionUpdate> {
    override suspend fun collect(collector: FlowCollector<MapCameraPositionUpdate>) {
        // Each call collects the upstream anew.
        upstream.collect(HandleIntentFilterCollector6(collector))
    }
}
