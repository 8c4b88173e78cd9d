/*
 * Holds one shared BooleanPreferenceStore for the shouldDisplayBriveNexSupport flag in default
 * shared preferences, which is true when unset. AppContextHolder.context must be set before first
 * access.
 */
package brivenex

import androidx.preference.PreferenceManager
import appcontext.AppContextHolder
import app.preference.BooleanPreferenceStore
import app.storage.PrimitivesPreferenceRepository as PreferencesRepository

internal object BriveNexSupportPreferenceHolder {

    val briveNexSupportPreference: BooleanPreferenceStore =
        BooleanPreferenceStore(
            PreferencesRepository(
                preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context),
                key = "shouldDisplayBriveNexSupport",
                defaultValue = true))
}
