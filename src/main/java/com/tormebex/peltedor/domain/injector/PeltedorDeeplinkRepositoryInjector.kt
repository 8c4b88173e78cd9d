/*
 * Lazily creates one in-memory string repository, shared through this singleton.
 */
package com.tormebex.peltedor.domain.injector

import com.tormebex.repo.MemoryRepository

internal object PeltedorDeeplinkRepositoryInjector {
    val peltedorDeeplinkRepository = lazy { MemoryRepository<String>() }
}
