/*
 * Two-tier store: reads prefer the memory tier, then the slower store. Writes reach memory at once
 * and the slow store on a background IO coroutine. A version counter guarded by writeLock discards
 * a background write when a newer store or clear has happened before it runs.
 */
package com.tormebex.repo

import app.result.Try
import app.result.Try.Failure
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class CachedRepository<T : Any>(
        private val slowRepo: StoreRepository<T>,
        fastRepo: MemoryRepository<T>
) : StoreRepository<T> {

    private val fastRepo: ObservableRepository<T> = fastRepo

    private val writeLock = Any()
    private var writeVersion = 0L

    /**
     * If both tiers fail, the original errors are dropped and replaced by one IOException.
     */
    override fun retrieve(): Try<T> =
            (fastRepo.retrieve().takeIf { it.isSuccess() }
                ?: slowRepo.retrieve().takeIf { it.isSuccess() }
                ?: Failure(IOException("Cannot retrieve stored data")))

    override fun clear() {
        synchronized(writeLock) {
            writeVersion++
            fastRepo.clear()
            slowRepo.clear()
        }
    }

    override fun isEmpty(): Boolean = fastRepo.isEmpty && slowRepo.isEmpty

    override fun store(data: T): Try<Unit> {
        val version = synchronized(writeLock) { ++writeVersion }
        GlobalScope.launch(Dispatchers.IO) {
            // Example: store(a) takes version 1 and store(b) takes version 2; if a's coroutine
            // runs last, it sees 1 ≠ 2 and skips, so b is the value persisted.
            synchronized(writeLock) { if (version == writeVersion) slowRepo.store(data) }
        }
        return fastRepo.store(data)
    }
}
