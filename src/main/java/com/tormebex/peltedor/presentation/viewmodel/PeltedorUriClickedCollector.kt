/*
 * Forwards only PeltedorUriClicked values, the import alias of PeltedorActionClicked, from an
 * untyped stream to a typed downstream.
 */
package com.tormebex.peltedor.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.stories.PeltedorActionClicked as PeltedorUriClicked

internal class PeltedorUriClickedCollector(
    private val downstream: FlowCollector<PeltedorUriClicked>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Everything else, null included, is dropped.
        when (value) {
            is PeltedorUriClicked -> downstream.emit(value)
        }
    }
}
