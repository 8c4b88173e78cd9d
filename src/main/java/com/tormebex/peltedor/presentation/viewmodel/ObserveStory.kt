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
            processIntent(
                RequestOpenStory(
                    storyDeeplink = parsedUri
                )
            )
            storyDeeplinkProvider.clear()
        }
}
