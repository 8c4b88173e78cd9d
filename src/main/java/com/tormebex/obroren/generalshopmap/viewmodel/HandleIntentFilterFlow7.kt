/*
 * Narrows an untyped upstream to MapLoaded: each collect runs the upstream through
 * HandleIntentFilterCollector7, which forwards only MapLoaded values downstream.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.MapLoaded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentFilterFlow7(
    private val upstream: Flow<Any?>
): Flow<MapLoaded> {
    override suspend fun collect(collector: FlowCollector<MapLoaded>) {
        upstream.collect(HandleIntentFilterCollector7(collector))
    }
}
