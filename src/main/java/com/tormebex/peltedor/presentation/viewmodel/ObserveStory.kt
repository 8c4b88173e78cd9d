package com.tormebex.peltedor.presentation.viewmodel

import android.net.Uri
import kotlinx.coroutines.flow.collectLatest
import app.stories.RequestOpenStory

/** Opens each story deep link emitted by the provider, then clears the provider. */
internal suspend fun PeltedorViewModel.observeStory() {
    // Cleared only after the event is sent; collectLatest cancels this block if a newer link
    // arrives first.
    storyDeeplinkProvider
        .stateFlow()
        .collectLatest { uri ->
            val parsedUri: Uri = Uri.parse(uri)
            sendEvent(
                RequestOpenStory(
                    uri = parsedUri
                )
            )
            storyDeeplinkProvider.clear()
        }
}
