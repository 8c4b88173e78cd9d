/*
 * Narrows a flow of mixed intents to a typed flow of location permission updates, filtering again
 * each time it is collected.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.OnLocationPermissionUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the intents that are [OnLocationPermissionUpdate]. */
internal class HandleIntentFilterFlow1(
    private val upstream: Flow<Any?>
): Flow<OnLocationPermissionUpdate> {
    override suspend fun collect(collector: FlowCollector<OnLocationPermissionUpdate>) {
        // Non-matching values are skipped without ending the flow.
        upstream.collect { if (it is OnLocationPermissionUpdate) collector.emit(it) }
    }
}
