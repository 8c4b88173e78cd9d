/*
 * Maps PeltedorVisibilityFlow values to VisibilityChangedReducer by collecting upstream through
 * VisibilityChangedCollector; every collect call starts its own upstream collection.
 */
package com.tormebex.peltedor.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.stories.VisibilityChangedReducer

internal class VisibilityChangedFlow(
    private val upstream: PeltedorVisibilityFlow
) : Flow<VisibilityChangedReducer> {

    override suspend fun collect(collector: FlowCollector<VisibilityChangedReducer>) = upstream.collect(VisibilityChangedCollector(collector))
}
