package com.tormebex.peltedor.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the PeltedorUriClicked values from upstream and drops everything else.
 */
internal class PeltedorUriClickedFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // FlowCollector is contravariant, so this Any? collector can serve as the narrower
        // PeltedorUriClicked downstream.
        upstream.collect(PeltedorUriClickedCollector(collector))
    }
}
