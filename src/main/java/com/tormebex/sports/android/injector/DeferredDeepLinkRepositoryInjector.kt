package com.tormebex.sports.android.injector

import com.tormebex.repo.MemoryRepository

object DeferredDeepLinkRepositoryInjector {
    /**
     * Built on first access and shared by every caller afterwards.
     */
    val INSTANCE by lazy { MemoryRepository<Any>() }
}
