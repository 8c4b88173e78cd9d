/*
 * Lazily assembles one shared repository of login preference specs. The specs are stored in a file
 * serialized through a JSON mapper, fronted by an in-memory cache, and wrapped so that default
 * specs can stand in for the stored value. Callers reach this repository through a single static
 * accessor.
 */
package com.tormebex.login.preference.injector

import androidx.preference.PreferenceManager
import appcontext.AppContextHolder
import json.Json
import app.config6.AppProviders
import app.storage.FileRepository
import app.storage.PrimitivesPreferenceRepository as PreferencesRepository
import serialization2.MappedFileSerializer
import auth.login.LoginPreference
import auth.login.PrefSpecs
import com.tormebex.repo.CachedRepository
import com.tormebex.repo.ValueRepository
import com.tormebex.repo.Repository
import com.tormebex.repo.FallbackRepository
import com.tormebex.repo.MemoryRepository
import kotlin.jvm.JvmStatic

object LoginPreferenceRepositoryInjector {
    private val legacyLoginPreferenceRepository by lazy {
        PreferencesRepository(
            preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getApplicationContext()),
            key = "klp",
            defaultValue = -1
        )
    }
    /**
     * AppContextHolder.application is read on first access, so the first call must come after that
     * holder has an application.
     */
    private val cachedLoginPrefSpecsRepository by lazy {
        CachedRepository(
            slowRepo = FileRepository(
                context = AppContextHolder.application,
                filename = "flps",
                repoProcessor = MappedFileSerializer(
                    Json.jsonMapper(),
                    PrefSpecs::class.java,
                    AppProviders.provider
                )
            ),
            fastRepo = MemoryRepository()
        ).let {
            // LoginPreference.defaultPrefSpecs is supplied as the fallback value for the cached
            // file-backed repository.
            FallbackRepository(
                cachedRepositoryDelegate = it,
                fallbackValue = LoginPreference.defaultPrefSpecs,
            )
        }
    }

    @JvmStatic
    fun getCachedLoginPrefSpecsRepository():
            ValueRepository<PrefSpecs> =
        cachedLoginPrefSpecsRepository
}
