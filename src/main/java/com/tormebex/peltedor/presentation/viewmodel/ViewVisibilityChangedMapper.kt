/*
 * Turns each view visibility update into a ViewVisibilityChangedReducer that carries its visible
 * flag.
 */
package com.tormebex.peltedor.presentation.viewmodel

import app.stories.ViewVisibility
import app.stories.ViewVisibilityChangedReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ViewVisibilityChangedMapper(private val source: Flow<ViewVisibility>) : Flow<ViewVisibilityChangedReducer> {
    override suspend fun collect(collector: FlowCollector<ViewVisibilityChangedReducer>) {
        // Every update is forwarded, repeats of the same visibility value included, since nothing
        // here filters out unchanged values.
        source.collect { output ->
            collector.emit(ViewVisibilityChangedReducer(output.visible))
        }
    }
}
