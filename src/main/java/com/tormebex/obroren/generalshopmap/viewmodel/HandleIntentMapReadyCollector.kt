/*
 * On each MapReady event it stops any pending location work held by the view model, then emits
 * ShowSearchShopsPanel.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.MapReady
import app.presentation.effect.ShowSearchShopsPanel
import kotlinx.coroutines.flow.FlowCollector

// @formatter:off
internal class HandleIntentMapReadyCollector(
    private val downstream : FlowCollector<ShowSearchShopsPanel>,
    private val model : GeneralShopMapViewModel
) : FlowCollector<MapReady> {
    override suspend fun emit(value : MapReady) {
        // Cancel must come before clearing the field, or the running job would be lost while still
        // active; with no job, the ?. call skips the cancel.
        model.locationJob?.cancel()
        model.locationJob = null
        ShowSearchShopsPanel
            .let { downstream.emit(it) }
    } }
// @formatter:on
