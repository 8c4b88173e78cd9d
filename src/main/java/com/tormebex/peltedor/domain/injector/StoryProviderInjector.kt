/*
 * Lazily builds the story deeplink provider on top of the shared in-memory deeplink repository.
 */
package com.tormebex.peltedor.domain.injector

import deeplink.DefaultStoryDeeplinkProvider

internal object StoryProviderInjector {
    val storyDeeplinkProvider = lazy {
        DefaultStoryDeeplinkProvider(PeltedorDeeplinkRepositoryInjector.peltedorDeeplinkRepository.value)
    }
}
