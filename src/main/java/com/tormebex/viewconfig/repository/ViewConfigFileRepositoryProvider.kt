/*
 * Builds a ViewConfig repository over a file read and written with the Json mapper, fronted by an
 * in-memory layer. It substitutes a supplied ViewConfig when the stored one can't be read.
 */
package com.tormebex.viewconfig.repository

import accountmenu.AccountMenuSource
import com.tormebex.repo.CachedRepository
import com.tormebex.repo.MemoryRepository
import app.config6.AppProviders
import appcontext.AppContextHolder
import json.Json
import serialization2.MappedFileSerializer
import app.storage.FileRepository
import viewconfig.ViewConfig

class ViewConfigFileRepositoryProvider(
    private val viewConfigFileName: String,
    private val fallbackViewConfigProvider: AccountMenuSource,
) {
    /**
     * Created once per provider, so every repository returned by viewConfigRepository shares this
     * in-memory layer, while each call builds a new file repository around it.
     */
    private val fastRepository = MemoryRepository<ViewConfig>()

    fun viewConfigRepository(): DefaultingRepository<ViewConfig> {
        // The fallback runs lazily, on each failed get(), not when the repository is built.
        return DefaultingRepository(
            cachedRepositoryDelegate = CachedRepository(
                FileRepository(
                    AppContextHolder.application,
                    viewConfigFileName,
                    MappedFileSerializer(Json.jsonMapper(), ViewConfig::class.java, AppProviders.provider),
                ),
                fastRepository,
            ),
            defaultValueProvider = { fallbackViewConfigProvider.provideViewConfig() },
        )
    }
}
