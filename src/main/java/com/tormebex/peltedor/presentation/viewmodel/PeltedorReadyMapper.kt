/*
 * Turns each ready event into ConsumePendingActionReducer and, on the first one, starts story
 * observation on the view model. It shares the storyJob field with PeltedorViewModel, reading and
 * setting it, so once a job is stored no second observation is launched.
 */
package com.tormebex.peltedor.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.stories.ConsumePendingActionReducer
import app.stories.PeltedorReady
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class PeltedorReadyMapper(
    private val source: Flow<PeltedorReady>,
    private val model: PeltedorViewModel,
) : Flow<ConsumePendingActionReducer> {
    override suspend fun collect(collector: FlowCollector<ConsumePendingActionReducer>) {
        source.collect {
            // Story observation is started only once, on the first ready event.
            if (model.storyJob == null) {
                // Launched in viewModelScope, so observation runs apart from this collection: it
                // is cancelled with the view model, not when this flow's collector stops.
                model.storyJob = model.viewModelScope.launch { model.observeStory() }
            }
            // Emitted for every ready event, including the first; launch returns without waiting
            // for observeStory.
            collector.emit(ConsumePendingActionReducer)
        }
    }
}
