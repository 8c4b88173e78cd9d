package config.provider

import app.config6.AppProviders
import appcontext.AppContextHolder
import app.json.Json
import app.storage.FileRepository
import com.google.android.gms.internal.measurement.v9_2
import com.tormebex.config.model.AppConfig
import com.tormebex.repo.CachedRepository
import com.tormebex.repo.FallbackRepository
import com.tormebex.repo.MemoryRepository
import rc.VersionConstants
import rc.VersionProvider
import serialization2.MappedFileSerializer
import splash.FallbackConfigHolder

internal object ConfigRepositoryProvider : VersionProvider {

    /**
     * One instance for the object, so every repository built here shares the same in-memory
     * config.
     */
    private val memoryRepo: MemoryRepository<AppConfig> = MemoryRepository()

    fun createConfigRepository(): FallbackRepository<AppConfig> {
        // config.json is wrapped by the shared memory repository, with FallbackConfigHolder.config
        // behind both for when they yield nothing.
        val slowRepo = FileRepository(AppContextHolder.context,
                "config.json",
                MappedFileSerializer(
                        Json.create(), AppConfig::class.java, AppProviders.provider))
        val cachedRepository: CachedRepository<AppConfig> = CachedRepository(slowRepo, memoryRepo)
        return FallbackRepository(cachedRepository, FallbackConfigHolder.config)
    }

    override fun getVersion(): Any {
        VersionConstants.list
        return v9_2.b.a().f().toInt()
    }

}
