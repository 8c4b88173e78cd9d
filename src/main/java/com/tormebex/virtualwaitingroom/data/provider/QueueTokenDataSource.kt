/*
 * Stores and loads the queue token through a string store repository. Saving writes on the
 * caller's thread. Loading switches to the default dispatcher and turns a failed retrieval into a
 * logged null.
 */
package com.tormebex.virtualwaitingroom.data.provider

import android.util.Log
import com.tormebex.repo.StoreRepository
import app.dispatch2.DispatcherProvider
import kotlinx.coroutines.withContext
import app.result.Try

internal class QueueTokenDataSource(
    private val tokenRepository: StoreRepository<String>,
) : IdStore {

    private val coroutineDispatcherProvider: DispatcherProvider = DispatcherProvider.DefaultDispatcherProvider()

    override fun saveId(token: String) {
        tokenRepository.store(token)
    }

    override suspend fun loadId(): String? {
        // The dispatcher comes from a provider built inside this class rather than injected.
        return withContext(coroutineDispatcherProvider.defaultDispatcher) {
            when (val result = tokenRepository.retrieve()) {
                is Try.Success -> {
                    result.value
                }

                is Try.Failure -> {
                    Log.e(TAG, "Couldn't retrieve token")
                    null
                }
            }
        }
    }

    companion object {
        private val TAG = QueueTokenDataSource::class.java.name
    }
}
