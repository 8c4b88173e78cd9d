/*
 * Builds the side menu's storage: a cached repository that pairs a JSON file store with one shared
 * in-memory repository. It also builds a timestamp store backed by preferences and the current
 * time.
 */
package sidemenu7

import app.config6.AppProviders
import app.sidemenu4.SideMenuParserResult
import app.storage.FileRepository
import appcontext.AppContextHolder
import com.tormebex.repo.CachedRepository
import com.tormebex.repo.MemoryRepository
import com.google.gson.GsonBuilder
import com.tormebex.sports.android.sidenav.marshalling.GenericTypeAdapter
import json.JsonMapper
import menu.SideMenuItem
import preferences.WhPreferencesProvider
import serialization2.MappedFileSerializer
import timestamp.CurrentTimestampProvider
import timestampstore.TimestampStore

object RepositoryFactory {

    /**
     * Each repository that createSideMenuRepository returns uses this same in-memory instance.
     */
    val fastRepository = MemoryRepository<SideMenuParserResult>()

    @JvmStatic
    fun createTimestampStore(): TimestampStore =
        TimestampStore(WhPreferencesProvider.whPreferences(), CurrentTimestampProvider())

    /**
     * Each call creates a new file repository over side_nav.json, and its Gson uses
     * GenericTypeAdapter for SideMenuItem and all of its subclasses.
     */
    @JvmStatic
    fun createSideMenuRepository(): CachedRepository<SideMenuParserResult> = CachedRepository(
        FileRepository(
            AppContextHolder.application,
            "side_nav.json",
            MappedFileSerializer(
                JsonMapper(GsonBuilder().registerTypeHierarchyAdapter(SideMenuItem::class.java, GenericTypeAdapter<SideMenuItem>()).create()),
                SideMenuParserResult::class.java,
                AppProviders.provider
            )
        ), fastRepository
    )
}
