/*
 * Forwards only PeltedorReady values from an untyped stream to a typed downstream collector.
 */
package com.tormebex.peltedor.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.stories.PeltedorReady

internal class PeltedorReadyCollector(
    private val downstream: FlowCollector<PeltedorReady>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Other values, null included, are skipped.
        when (value) {
            is PeltedorReady -> downstream.emit(value)
        }
    }
}
