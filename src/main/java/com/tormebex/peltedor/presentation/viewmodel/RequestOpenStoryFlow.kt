/*
 * Passes on only RequestOpenStory values from upstream by collecting it through
 * RequestOpenStoryCollector.
 */
package com.tormebex.peltedor.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RequestOpenStoryFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The Any? collector fits here because FlowCollector is contravariant.
        upstream.collect(RequestOpenStoryCollector(collector))
    }
}
