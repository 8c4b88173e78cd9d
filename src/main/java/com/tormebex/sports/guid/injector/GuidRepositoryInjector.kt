/*
 * Lazily builds one shared string repository for the global unique id, backed by private shared
 * preferences with an in-memory cache in front and an empty-string fallback.
 */
@file:JvmName("GuidRepositoryInjector")

package com.tormebex.sports.guid.injector

import appcontext.AppContextHolder
import android.content.Context
import com.tormebex.repo.CachedRepository
import com.tormebex.repo.FallbackRepository
import com.tormebex.repo.MemoryRepository
import app.storage.PrimitivesPreferenceRepository as PreferencesRepository

/**
 * Injector for the global unique id repository.
 */
val CACHED_GUID_REPOSITORY by lazy {
  // The preferences are looked up only on first access of the lazy value, not at class load.
  val slowRepo = PreferencesRepository(
      preferences = AppContextHolder.context.getSharedPreferences("flgd", Context.MODE_PRIVATE),
      key = "kgd",
      defaultValue = ""
  )
  val fastRepo = MemoryRepository<String>()
  // The fallback value is the same empty string as the preference default.
  FallbackRepository(CachedRepository(slowRepo, fastRepo), "")
}
