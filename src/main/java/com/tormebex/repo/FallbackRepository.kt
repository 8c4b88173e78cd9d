/*
 * Adds get() on top of a delegated CachedRepository, returning the fixed fallback value whenever
 * retrieval from both tiers fails.
 */
package com.tormebex.repo

import app.result.Try.Failure
import app.result.Try.Success

class FallbackRepository<T : Any>(
    cachedRepositoryDelegate: CachedRepository<T>,
    private val fallbackValue: T
): ValueRepository<T>, StoreRepository<T> by cachedRepositoryDelegate{
    override fun get(): T {
         return retrieve().let {
             when(it) {
                 is Failure -> fallbackValue
                 is Success -> it.value
             }
         }
    }

}
