/*
 * Creates a new PreferencesTicketStore backed by the app's default SharedPreferences, so
 * AppContextHolder.context must be set before calling.
 */
package app.auth.state

import androidx.preference.PreferenceManager
import appcontext.AppContextHolder
import auth.storage.PreferencesTicketStore
import kotlin.jvm.JvmStatic

object PreferenceStoreFactory {

    @JvmStatic
    fun createPreferenceStore(): PreferencesTicketStore {
        return PreferencesTicketStore(
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
        )
    }
}
