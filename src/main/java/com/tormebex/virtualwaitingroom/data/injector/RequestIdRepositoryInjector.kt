/*
 * Lazily creates, on first access, one shared in-memory string StoreRepository that backs
 * request-id storage.
 */
package com.tormebex.virtualwaitingroom.data.injector

import com.tormebex.repo.MemoryRepository
import com.tormebex.repo.StoreRepository

internal object RequestIdRepositoryInjector {
    val INSTANCE: StoreRepository<String> by lazy {
        MemoryRepository()
    }
}
