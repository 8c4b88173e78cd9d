/*
 * Maps ChangePeltedorLoadingStateFlow values to PeltedorLoadingStateReducer by collecting upstream
 * through PeltedorLoadingStateCollector; every collect call starts its own upstream collection.
 */
package com.tormebex.peltedor.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.stories.PeltedorLoadingStateReducer

internal class PeltedorLoadingStateFlow(
    private val upstream: ChangePeltedorLoadingStateFlow
) : Flow<PeltedorLoadingStateReducer> {

    /**
     * Each upstream value yields exactly one PeltedorLoadingStateReducer.
     */
    override suspend fun collect(collector: FlowCollector<PeltedorLoadingStateReducer>) = upstream.collect(PeltedorLoadingStateCollector(collector))
}
