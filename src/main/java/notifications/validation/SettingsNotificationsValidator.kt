/*
 * Counts notifications as allowed only when the consent source returns true; a null reading counts
 * as not valid.
 */
package notifications.validation

import app.consent.ConsentManager
import app.consent.ConsentSource as ConsentRepository
import validation.Validator

class SettingsNotificationsValidator(notificationSettingsRepository: ConsentManager): Validator {

    private val notificationSettings: ConsentRepository = notificationSettingsRepository

    override fun isValid(): Boolean {
        return  notificationSettings.readConsent() ?: false
    }
}
