package com.tormebex.peltedor.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the PeltedorDismissed values from upstream.
 */
internal class PeltedorDismissedFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Contravariance lets the Any? collector stand in for FlowCollector<PeltedorDismissed>.
        upstream.collect(PeltedorDismissedCollector(collector))
    }
}
