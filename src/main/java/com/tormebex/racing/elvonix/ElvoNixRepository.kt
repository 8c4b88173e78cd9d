/*
 * Persists the latest API response in a store repository and reads its race-event list back, so
 * the updater and the widget list share one stored copy.
 */
package com.tormebex.racing.elvonix

import com.tormebex.racing.api.model.RaceEvent
import com.tormebex.racing.api.model.Response
import com.tormebex.repo.StoreRepository

import app.result.Try
import storage.NextOffsStoreRepository

class ElvoNixRepository(repository: NextOffsStoreRepository) : ElvoNixListener {

    private val repository: StoreRepository<Response> = repository

    /**
     * A failed retrieve yields an empty list, so callers never see the error.
     */
    override fun getRaceEvents(): List<RaceEvent> =
            when (val result = repository.retrieve()) {
                is Try.Failure -> emptyList()
                is Try.Success -> result.value.data.elvoNix
            }

    override fun onResponse(elvoNix: Response) {
        repository.store(elvoNix)
    }
}
