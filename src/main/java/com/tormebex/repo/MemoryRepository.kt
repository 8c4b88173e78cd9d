/*
 * Holds a single value in a nullable field without locking. Retrieving while empty throws on the
 * non-null assertion, and that exception becomes the Failure; clear resets the field to empty.
 */
package com.tormebex.repo

import app.result.Try
import app.result.Try.Failure
import app.result.Try.Success

class MemoryRepository<T : Any> : ObservableRepository<T> {

    private var shopLocationCache: T? = null

    override fun retrieve(): Try<T> = try {
            Success(shopLocationCache!!)
        } catch (e: Throwable) {
            Failure(e)
        }

    override fun clear() {
        shopLocationCache = null
    }

    override fun isEmpty(): Boolean = shopLocationCache == null

    override fun store(data: T): Try<Unit> {
        return try {
            shopLocationCache = data
            Success(Unit)
        } catch (e: Throwable) {
            Failure(e)
        }
    }
}
