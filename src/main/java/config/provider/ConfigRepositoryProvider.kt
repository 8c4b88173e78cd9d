/*
 * Builds the app config repository as a chain: a JSON file store, cached in memory, with a
 * built-in fallback config wrapped around it.
 */
package config.provider

import app.config6.AppProviders
import appcontext.AppContextHolder
import json.Json
import app.storage.FileRepository
import com.tormebex.config.model.AppConfig2 as AppConfig
import com.tormebex.repo.CachedRepository
import com.tormebex.repo.FallbackRepository
import com.tormebex.repo.MemoryRepository
import serialization2.MappedFileSerializer
import splash.FallbackConfigHolder

internal object ConfigRepositoryProvider {

    /**
     * Shared across calls, so every repository built here uses the same in-memory cache, while
     * each call creates its own file repository.
     */
    private val memoryRepo: MemoryRepository<AppConfig> = MemoryRepository()

    fun createConfigRepository(): FallbackRepository<AppConfig> {
        val slowRepo = FileRepository(AppContextHolder.application,
                "config.json",
                MappedFileSerializer(
                        Json.jsonMapper(), AppConfig::class.java, AppProviders.provider))
        val cachedRepository: CachedRepository<AppConfig> = CachedRepository(slowRepo, memoryRepo)
        return FallbackRepository(cachedRepository, FallbackConfigHolder.config)
    }

}
