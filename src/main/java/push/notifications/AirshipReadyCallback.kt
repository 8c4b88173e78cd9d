/*
 * Configures Airship once it reports ready. It adds privacy features, wires consent, the
 * notification provider and the listener from the module, and sets up in-app messaging only when a
 * config exists. It then registers three tracking actions that share one inbox message finder.
 */
package push.notifications

import com.urbanairship.UAirship
import com.tormebex.nsdk.push.analytics.actions.DeepLinkTrackingAction
import com.tormebex.nsdk.push.analytics.actions.ShareTrackingAction
import com.tormebex.nsdk.push.analytics.actions.UrlTrackingAction
import inapp.InAppComponent
import java.util.concurrent.TimeUnit
import app.push3.InAppMessageMapper
import privacy.FeatureManager
import messaging.InAppMessagingComponent

/**
 * Setup Airship SDK to listening push from Urban Airship
 */
class AirshipReadyCallback(private val module: PushNotificationModule) :
    UAirship.OnReadyCallback {

    override fun onAirshipReady(airship: UAirship) {
        val pushManager = airship.pushManager

        // the given features are added to the ones already enabled
        airship.privacyManager.setEnabledFeatures(
            (FeatureManager.combine(4, 64) or airship.privacyManager.enabledFeatures)
        )

        // The observer is added to the consent repository before the one-time read below, which
        // covers only the value present now.
        val consentObserver = ConsentObserver(pushManager)
        val settingsRepository = module.notificationSettingsRepository
        settingsRepository.addObserver(consentObserver)
        pushManager.setNotificationProvider(module.notificationProvider) //set custom notification provider

        // A null consent, meaning none is stored, turns user notifications off.
        val consent = settingsRepository.readConsent()
        pushManager.setUserNotificationsEnabled(consent ?: false) //get user consent and pass it to Urban Airship
        pushManager.setNotificationListener(module.notificationListener) //set custom notification receiver

        // Runs only when an in-app config is supplied. Without one, the message mapper, display
        // interval and banner adapter are not set here.
        module.config?.let {
            airship.privacyManager.setEnabledFeatures(
                FeatureManager.combine(2, 1) or airship.privacyManager.enabledFeatures
            )
            UAirship.shared().getComponent(InAppMessagingComponent::class.java).messageMapper =
                InAppMessageMapper(airship.pushManager, it.pushTemplateProvider)
            val inAppMessageManager = UAirship.shared().getComponent(InAppComponent::class.java).messageManager
            // MILLISECONDS.toMillis returns its input unchanged, so the config value is used as
            // milliseconds as is; 3000 stays 3000.
            val displayInterval = TimeUnit.MILLISECONDS.toMillis(it.displayInterval)
            // The interval is written both to the persisted data store under this key and to the
            // live settings.
            inAppMessageManager.dataStore.put(displayInterval, "com.urbanairship.iam.displayinterval")
            inAppMessageManager.settings.displayInterval = TimeUnit.MILLISECONDS.toMillis(it.displayInterval)
            inAppMessageManager.setAdapterFactory("banner", module.adapterFactory)
        }

        // One finder instance is shared by all three actions below.
        val messageFinder = InboxMessageFinder()

        // Each action is registered under a long name and a short alias, either of which resolves
        // to it.
        airship.actionRegistry.registerAction(
            UrlTrackingAction(messageFinder),
            "open_external_url_action",
            "^u"
        )

        airship.actionRegistry.registerAction(
            DeepLinkTrackingAction(messageFinder),
            "deep_link_action",
            "^d"
        )

        airship.actionRegistry.registerAction(
            ShareTrackingAction(messageFinder),
            "share_action",
            "^s"
        )
    }
}
