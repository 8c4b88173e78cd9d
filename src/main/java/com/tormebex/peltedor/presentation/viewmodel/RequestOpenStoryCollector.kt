/*
 * Forwards only RequestOpenStory values from an untyped stream to a typed downstream collector.
 */
package com.tormebex.peltedor.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.stories.RequestOpenStory

internal class RequestOpenStoryCollector(
    private val downstream: FlowCollector<RequestOpenStory>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Other values, null included, are skipped.
        when (value) {
            is RequestOpenStory -> downstream.emit(value)
        }
    }
}
