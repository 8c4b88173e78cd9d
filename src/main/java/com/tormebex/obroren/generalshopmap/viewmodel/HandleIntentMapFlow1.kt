/*
 * Builds a Flow<SetLocationPermission> on HandleIntentFilterFlow1: collect wraps the downstream in
 * HandleIntentMapCollector1, which emits each value's permissionState.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.SetLocationPermission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentMapFlow1(
    private val upstream: HandleIntentFilterFlow1
): Flow<SetLocationPermission> {
    override suspend fun collect(collector: FlowCollector<SetLocationPermission>) {
        upstream.collect(HandleIntentMapCollector1(collector))
    }
}
