/*
 * Turns each ChangePeltedorStoriesType request into a PeltedorStoriesTypeReducer, one per request
 * and in source order.
 */
package com.tormebex.peltedor.presentation.viewmodel

import app.stories.ChangePeltedorStoriesType
import app.stories.PeltedorStoriesTypeReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PeltedorStoriesTypeMapper(private val source: Flow<ChangePeltedorStoriesType>) : Flow<PeltedorStoriesTypeReducer> {
    override suspend fun collect(collector: FlowCollector<PeltedorStoriesTypeReducer>) {
        // Only storiesLabel and accountId are read from each request and passed on as they are;
        // nothing is filtered or merged.
        source.collect { output ->
            collector.emit(PeltedorStoriesTypeReducer(output.storiesLabel, output.accountId))
        }
    }
}
