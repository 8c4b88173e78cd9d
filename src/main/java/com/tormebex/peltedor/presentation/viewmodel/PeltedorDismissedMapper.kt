/*
 * Turns each dismissal event from the source flow into ClearPendingActionReducer, one emission per
 * event and in the same order.
 */
package com.tormebex.peltedor.presentation.viewmodel

import app.stories.ClearPendingActionReducer
import app.stories.PeltedorDismissed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PeltedorDismissedMapper(private val source: Flow<PeltedorDismissed>) : Flow<ClearPendingActionReducer> {
    override suspend fun collect(collector: FlowCollector<ClearPendingActionReducer>) {
        // The event itself is never read, so every dismissal maps to the same
        // ClearPendingActionReducer value.
        source.collect { collector.emit(ClearPendingActionReducer) }
    }
}
