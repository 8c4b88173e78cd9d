package app.notifications.settings

import app.consent.ConsentManager
import app.consent.ConsentSource
import com.tormebex.nsdk.push.settings.view.NotificationSettingsFragment
import inbox.analytics.NotificationSettingsAnalytics
import notificationsettings.NotificationSettingsContract
import notificationsettings.NotificationSettingsView

internal class NotificationSettingsPresenter(
    view: NotificationSettingsFragment.ActivitySetupDelegate,
    repository: ConsentManager,
    private val analytics: NotificationSettingsAnalytics
) : NotificationSettingsContract {

    /**
     * Held through the narrower type, so only NotificationSettingsView members are used here.
     */
    private val view: NotificationSettingsView = view

    private val repository: ConsentSource = repository

    /**
     * Consent is stored first. If updateConsent throws, the view is not completed and nothing is
     * tracked.
     */
    override fun enableNotifications() {
        repository.updateConsent(true)
        view.completeSetup()
        analytics.trackNotificationsEnabled()
    }

    override fun disableNotifications() {
        repository.updateConsent(false)
        view.completeSetup()
        analytics.trackNotificationsDisabled()
    }

    override fun trackPrivacyLinkClick() = analytics.trackPrivacyLinkClick()

    override fun trackScreenView() = analytics.trackScreenView()
}
