package com.tormebex.repo

import app.result.Try
import app.result.Try.Failure
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers as n0_2

class CachedRepository<T : Any>(
        private val slowRepo: StoreRepository<T>,
        fastRepo: MemoryRepository<T>
) : StoreRepository<T> {

    private val fastRepo: ObservableRepository<T> = fastRepo

    /**
     * Memory is tried first, then the store. If both fail, their errors are replaced by one
     * IOException.
     */
    override fun retrieve(): Try<T> =
            (fastRepo.retrieve().takeIf { it.isSuccess() }
                ?: slowRepo.retrieve().takeIf { it.isSuccess() }
                ?: Failure(IOException("Cannot retrieve stored data")))

    override fun clear() {
        fastRepo.clear()
        slowRepo.clear()
    }

    override fun isEmpty(): Boolean = fastRepo.isEmpty && slowRepo.isEmpty

    override fun store(data: T): Try<Unit> {
        // The store write runs in the background and its result is discarded. Only the memory
        // write's result is returned.
        GlobalScope.launch(n0_2.IO) { slowRepo.store(data) }
        return fastRepo.store(data)
    }
}
