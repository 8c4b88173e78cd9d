/*
 * Provides one process-wide boolean repository built lazily on the app's default shared
 * preferences under the key "blsk".
 */
package com.tormebex.biometric.suggest.injector

import appcontext.AppContextHolder
import com.tormebex.repo.ValueRepository
import app.storage.PrimitivesPreferenceRepository as PreferencesRepository
import androidx.preference.PreferenceManager

object BiometricLoginSuggestRepositoryInjector {

    val repository: Lazy<ValueRepository<Boolean>> =
        lazy {
            // The first read of repository.value uses AppContextHolder.context, so that context
            // must already be set.
            val preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
            PreferencesRepository(preferences, "blsk", true)
        }
}
