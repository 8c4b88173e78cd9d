package com.tormebex.repo

import app.result.Try
import app.result.Try.Failure
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0_2

class CachedRepository<T : Any>(
        private val slowRepo: StoreRepository<T>,
        fastRepo: MemoryRepository<T>
) : StoreRepository<T> {

    private val fastRepo: ObservableRepository<T> = fastRepo

    /**
     * Memory is tried first, then the store. If both fail, their errors are replaced by one
     * IOException.
     */
    override val data: Try<T>
        get() = (fastRepo.data.takeIf { it.isSuccess }
                ?: slowRepo.data.takeIf { it.isSuccess }
                ?: Failure(IOException("Cannot retrieve stored data")))

    override fun clear() {
        fastRepo.clear()
        slowRepo.clear()
    }

    override val isEmpty: Boolean
        get() = fastRepo.isEmpty && slowRepo.isEmpty

    override fun store(data: T): Try<Unit> {
        // The store write runs in the background and its result is discarded. Only the memory
        // write's result is returned.
        GlobalScope.launch(n0_2.b) { slowRepo.store(data) }
        return fastRepo.store(data)
    }
}
