/*
 * Builds a Flow<ChangeShopsDisplay> on HandleIntentFilterFlow10: collect wraps the downstream in
 * HandleIntentMapCollector10, which emits each value's displayMode as Displayed.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.ChangeShopsDisplay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentMapFlow10(
    private val upstream: HandleIntentFilterFlow10
): Flow<ChangeShopsDisplay> {
    override suspend fun collect(collector: FlowCollector<ChangeShopsDisplay>) {
        upstream.collect(HandleIntentMapCollector10(collector))
    }
}
