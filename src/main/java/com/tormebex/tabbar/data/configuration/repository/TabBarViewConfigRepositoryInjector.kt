/*
 * Builds the tab bar view configuration repository on first access. It puts a JSON file store
 * under an in-memory cache and wraps the pair with default values. The memory store is a public
 * field, so the cache layer and any outside caller share one instance.
 */
package com.tormebex.tabbar.data.configuration.repository

import appcontext.AppContextHolder
import com.tormebex.repo.CachedRepository
import com.tormebex.repo.FallbackRepository
import com.tormebex.repo.MemoryRepository
import tabbarstate.TabBarViewConfigurationHolder as TabBarViewConfigurationDefaults
import json.Json
import app.config6.AppProviders
import serialization2.MappedFileSerializer
import app.storage.FileRepository
import tabbar.TabBarViewConfiguration

object TabBarViewConfigRepositoryInjector {
    /**
     * This store is created when the object initializes, unlike the lazy repository below, so it
     * exists before the file-backed chain is built.
     */
    val fastRepository: MemoryRepository<TabBarViewConfiguration> = MemoryRepository<TabBarViewConfiguration>()
    val tabBarViewConfigRepository: FallbackRepository<TabBarViewConfiguration> by lazy {
        val context = AppContextHolder.application
        val fileRepository = FileRepository(
            context = context,
            filename = "tab_bar_config.json",
            repoProcessor = MappedFileSerializer(Json.jsonMapper(), TabBarViewConfiguration::class.java, AppProviders.provider)
        )

        val cachedRepository = CachedRepository(fileRepository, fastRepository)
        // Falls back to the bundled defaults when nothing is stored yet
        FallbackRepository(cachedRepository, TabBarViewConfigurationDefaults.viewConfiguration)
    }
}
