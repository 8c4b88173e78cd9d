/*
 * Presenter for the notification consent setup screen. Accepting or denying stores the choice in
 * the ConsentSource, tells the view that setup is complete, and then reports the tap to analytics.
 * The remaining methods only forward screen-view, privacy-link and screen-closed events to
 * analytics.
 */
package app.notifications.settings

import app.consent.ConsentManager
import app.consent.ConsentSource
import com.tormebex.nsdk.push.settings.view.NotificationSettingsFragment
import inbox.analytics.NotificationSettingsAnalytics
import notificationsettings.NotificationSettingsContract
import notificationsettings.NotificationSettingsView

internal class NotificationSettingsPresenter(
    view: NotificationSettingsFragment.SetupView,
    repository: ConsentManager,
    private val analytics: NotificationSettingsAnalytics
) : NotificationSettingsContract {

    private val view: NotificationSettingsView = view

    private val repository: ConsentSource = repository

    override fun enableNotifications() {
        // Consent is stored before completeSetup, so the new value is already saved when the view
        // completes setup.
        repository.updateConsent(true)
        view.completeSetup()
        analytics.trackAcceptTapped()
    }

    override fun disableNotifications() {
        repository.updateConsent(false)
        view.completeSetup()
        analytics.trackDeniedTapped()
    }

    override fun trackPrivacyLinkClick() = analytics.trackPrivacyLinkClick()

    override fun trackScreenView() = analytics.trackScreenOpened()

    override fun release() = analytics.trackScreenClosed()
}
