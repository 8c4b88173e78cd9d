package com.tormebex.viewconfig.repository

import com.tormebex.repo.CachedRepository
import com.tormebex.repo.StoreRepository
import com.tormebex.repo.ValueRepository
import app.result.Try

class DefaultingRepository<T : Any>(
    private val cachedRepositoryDelegate: CachedRepository<T>,
    private val defaultValueProvider: () -> T
) : ValueRepository<T>, StoreRepository<T> {
    /**
     * Reads straight from the delegate, so retrieve still reports failure; only get() substitutes
     * the default.
     */
    override fun retrieve(): Try<T> = cachedRepositoryDelegate.retrieve()

    // Falls back to the provided default when the stored value can't be read.
    override fun get(): T = when (val outcome = retrieve()) {
        is Try.Failure -> defaultValueProvider()
        is Try.Success -> outcome.value
    }
    /**
     * Writes and clears pass straight through; the fallback default is never stored.
     */
    override fun clear() = cachedRepositoryDelegate.clear()
    override fun isEmpty() = cachedRepositoryDelegate.isEmpty()
    override fun store(value: T) = cachedRepositoryDelegate.store(value)
}
