/*
 * Keeps push-notification consent in a persisted store and tells every registered observer
 * whenever it is updated.
 */
package app.consent

import app.preferences.ConsentStore
import app.preferences.SharedPreferencesPushStore

class ConsentManager(
    persistence: SharedPreferencesPushStore
) : ConsentSource {

    private val persistence: ConsentStore = persistence

    private val observers = ArrayList<ConsentListener>()

    override fun addObserver(observer: ConsentListener) {
        observers.add(observer)
    }

    /**
     * Returns null until a setting has been stored, so callers can tell an unset value from an
     * explicit false.
     */
    override fun readConsent(): Boolean? {
        return when {
            persistence.hasPushNotificationsSetting() -> persistence.pushNotificationsEnabled
            else -> null
        }
    }

    override fun updateConsent(isAllowed: Boolean) {
        persistence.setPushNotificationsEnabled(isAllowed)
        observers.forEach { it.onConsentChanged(isAllowed) }
    }
}
