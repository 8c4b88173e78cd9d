/*
 * Narrows an untyped upstream to UpdateSearchedLocation by collecting it through
 * HandleIntentFilterCollector8, which drops every other value, null included.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.UpdateSearchedLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentFilterFlow8(
    private val upstream: Flow<Any?>
): Flow<UpdateSearchedLocation> {
    override suspend fun collect(collector: FlowCollector<UpdateSearchedLocation>) {
        // Emission suspends until the downstream has handled each match.
        upstream.collect(HandleIntentFilterCollector8(collector))
    }
}
