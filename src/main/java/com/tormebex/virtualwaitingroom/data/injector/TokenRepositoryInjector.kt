/*
 * Lazily builds one shared string StoreRepository on first access by wrapping a private
 * SharedPreferences-backed store together with an in-memory one in a CachedRepository.
 * AppContextHolder.context must already be set by then, because the lazy block reads it.
 */
package com.tormebex.virtualwaitingroom.data.injector

import android.content.Context
import appcontext.AppContextHolder
import com.tormebex.repo.CachedRepository
import com.tormebex.repo.MemoryRepository
import com.tormebex.repo.StoreRepository
import app.storage.PrimitivesPreferenceRepository as PreferencesRepository

object TokenRepositoryInjector {
    val CACHED_TOKEN_REPOSITORY: StoreRepository<String> by lazy {
        val sharedPreferences = AppContextHolder.context.getSharedPreferences(
            "fkqt",
            Context.MODE_PRIVATE
        )
        CachedRepository(
            PreferencesRepository(
                sharedPreferences,
                "kqt",
                ""
            ),
            MemoryRepository()
        )
    }
}
