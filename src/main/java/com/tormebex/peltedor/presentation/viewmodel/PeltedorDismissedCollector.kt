/*
 * Filters an untyped stream, forwarding only PeltedorDismissed values to a typed downstream
 * collector.
 */
package com.tormebex.peltedor.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.stories.PeltedorDismissed

internal class PeltedorDismissedCollector(
    private val downstream: FlowCollector<PeltedorDismissed>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Non-matching values, null included, are silently dropped.
        when (value) {
            is PeltedorDismissed -> downstream.emit(value)
        }
    }
}
