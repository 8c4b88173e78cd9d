/*
 * Turns each open-story request into a PeltedorOpenStoryReducer carrying that request's story
 * deeplink, one reducer per request.
 */
package com.tormebex.peltedor.presentation.viewmodel

import app.stories.RequestOpenStory
import app.stories.PeltedorOpenStoryReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RequestOpenStoryMapper(private val source: Flow<RequestOpenStory>) : Flow<PeltedorOpenStoryReducer> {
    override suspend fun collect(collector: FlowCollector<PeltedorOpenStoryReducer>) {
        // The source is collected again for each collector of this mapper, so every collector gets
        // its own run of requests.
        source.collect { output ->
            collector.emit(PeltedorOpenStoryReducer(output.storyDeeplink))
        }
    }
}
