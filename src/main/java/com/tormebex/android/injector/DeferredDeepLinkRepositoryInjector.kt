/*
 * Holds one shared DeepLinkRepository, built with a null argument on first access.
 */
package com.tormebex.android.injector

import b.a.y.DeepLinkRepository

object DeferredDeepLinkRepositoryInjector {

    @JvmField
    val repository: Lazy<DeepLinkRepository<*>> = lazy { DeepLinkRepository<Any>(null) }

}
