/*
 * Keeps the request id in a string store repository, with operations to check for it, save, read
 * and clear it. Reads run on the caller's thread, and a failed read is logged and yields null.
 */
package com.tormebex.virtualwaitingroom.data.provider

import android.util.Log
import com.tormebex.repo.StoreRepository
import app.result.Try

internal class RequestIdStorage(
    private val requestIdRepository: StoreRepository<String>,
) : TokenStore {

    /**
     * Presence is decided by repository emptiness, not by attempting a retrieve.
     */
    override fun hasToken(): Boolean = !requestIdRepository.isEmpty()

    override fun saveToken(requestId: String) {
        requestIdRepository.store(requestId)
    }

    override fun getToken(): String? {
        return when (val result = requestIdRepository.retrieve()) {
            is Try.Success -> {
                result.value
            }

            is Try.Failure -> {
                Log.e(TAG, "Couldn't retrieve requestId")
                null
            }
        }
    }

    override fun clearToken() {
        requestIdRepository.clear()
    }

    companion object {
        private val TAG = RequestIdStorage::class.java.name
    }
}
