package notificationchecks

import app.consent.ConsentManager

/** True when the app's own push setting allows notifications. */
class AppNotificationsAllowedCheck(private val repository: ConsentManager) {
    fun isValid() = repository.readConsent() == true
}
