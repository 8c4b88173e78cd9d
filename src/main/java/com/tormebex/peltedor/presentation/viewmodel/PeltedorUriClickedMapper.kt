/*
 * Turns each click event, imported under the alias PeltedorUriClicked, into a
 * PeltedorActionReducer that holds the clicked uri.
 */
package com.tormebex.peltedor.presentation.viewmodel

import app.stories.PeltedorActionReducer
import app.stories.PeltedorActionClicked as PeltedorUriClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PeltedorUriClickedMapper(private val source: Flow<PeltedorUriClicked>) : Flow<PeltedorActionReducer> {
    override suspend fun collect(collector: FlowCollector<PeltedorActionReducer>) {
        // Emit suspends until the downstream collector takes the reducer, so a slow collector
        // delays reading the next click.
        source.collect { output ->
            collector.emit(PeltedorActionReducer(output.uri))
        }
    }
}
