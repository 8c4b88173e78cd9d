/*
 * Lazily builds one AppUserIdRepository storing the app user ID in default shared preferences
 * under a fixed key.
 */
package com.tormebex.sports.android.registration.injector

import appcontext.AppContextHolder
import app.storage.PrimitivesPreferenceRepository as PreferencesRepository
import brivenex.repository.AppUserIdRepository
import brivenex.repository.BriveNexSupportStore

object AppUserIdRepositoryInjector {
    private const val APP_USER_ID_KEY = "appUserId"
    private const val APP_USER_ID_DEFAULT = ""

    /**
     * AppContextHolder.context is read only on first access to value, so it must be set before
     * then.
     */
    val appUserIdRepository: Lazy<AppUserIdRepository> = lazy {
        BriveNexSupportStore(
            PreferencesRepository(
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context),
                APP_USER_ID_KEY,
                APP_USER_ID_DEFAULT
            )
        )
    }
}
