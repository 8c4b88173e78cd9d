/*
 * Holds one in-memory DeferredDeepLinkData repository shared across the app, created on the first
 * read of instance.value.
 */
package com.tormebex.sports.android.injector

import app.deeplink.DeferredDeepLinkData
import com.tormebex.repo.MemoryRepository

object DeferredDeepLinkRepositoryInjector {
    val instance = lazy { MemoryRepository<DeferredDeepLinkData>() }
}
