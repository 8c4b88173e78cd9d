/*
 * Setup counts as required while the consent manager's readConsent returns null, meaning no
 * consent has been stored.
 */
package prompt

import app.consent.ConsentManager

class NotificationsSetupChecker(
    private val notificationSettingsRepository: ConsentManager
) : NotificationsSetupCondition {

    override fun isSetupRequired(): Boolean =
        notificationSettingsRepository.readConsent() == null
}
