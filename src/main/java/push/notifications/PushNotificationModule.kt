/*
 * Holds the dependencies AirshipReadyCallback reads when Airship is ready. A null config makes
 * that callback skip in-app setup.
 */
package push.notifications

import com.tormebex.sports.android.mvp.presenter.PresenterHolder
import app.consent.ConsentManager
import app.emoji.EmojiInitializer
import app.iam.banner.BannerMessageFactory
import app.push.PushNotificationHandler
import app.push2.UrbanAirshipInAppConfig
import emoji.text.EmojiTextConfigurator
import push.CustomPushNotificationProvider

class PushNotificationModule(
    val notificationProvider: CustomPushNotificationProvider,
    val notificationListener: PushNotificationHandler,
    val notificationSettingsRepository: ConsentManager,
    val config: UrbanAirshipInAppConfig?,
    emojiConfigurator: EmojiInitializer,
    ) {

    /**
     * Registered by AirshipReadyCallback as the adapter factory for "banner" in-app messages.
     */
    val adapterFactory = BannerMessageFactory
    /**
     * Insertion-ordered and mutable, shared by every holder of this module.
     */
    val cache = LinkedHashMap<String, Any>()

    val emojiConfigurationProvider: EmojiTextConfigurator = emojiConfigurator

    /** The inbox badge updater of each main screen presenter that watches the inbox. */
    val badgeUpdaters = HashMap<PresenterHolder, InboxBadgeUpdater>()

}
