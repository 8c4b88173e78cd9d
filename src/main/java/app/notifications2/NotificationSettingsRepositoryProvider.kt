/*
 * Keeps one ConsentManager for the whole process and builds it from the shared preferences
 * persistence only when the field is still unset.
 */
package app.notifications2

import android.content.Context
import app.consent.ConsentManager
import oauth.AppConfigHolder

object NotificationSettingsRepositoryProvider {
    /**
     * Public and lateinit, so reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var persistentNotificationSettingsRepository: ConsentManager

    // Created once and backed by the shared preferences persistence
    @JvmStatic
    fun getRepository(context: Context): ConsentManager {
        if (!::persistentNotificationSettingsRepository.isInitialized) {
            persistentNotificationSettingsRepository =
                ConsentManager(AppConfigHolder.getSharedPreferencesPersistence(context))
        }
        return persistentNotificationSettingsRepository
    }
}
