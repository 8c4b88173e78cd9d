/*
 * Configures and starts the Airship SDK once per process, and keeps the result as a process-wide
 * singleton that also acts as an observer registry. Launcher.initialize turns the supplied
 * credentials into AirshipConfigOptions, wraps a provider, handler, settings repository and emoji
 * initializer in a PushNotificationModule, calls UAirship.takeOff, and only then publishes the
 * manager through instance. The observer methods map each PresenterHolder to one
 * InboxBadgeUpdater, which is kept in the module's badgeUpdaters and registered as a Message
 * Center inbox listener. Every instance member reads the lateinit airshipWrapper, so initialize
 * must have run first.
 */
package app.airship

import android.app.Application
import android.content.Context
import app.permission.PushExtras
import app.push.PushNotificationHandler
import app.push2.UrbanAirshipConfig
import app.push2.UrbanAirshipInAppConfig
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import com.tormebex.sports.android.R
import com.tormebex.sports.android.mvp.presenter.PresenterHolder
import app.emoji.EmojiInitializer
import app.notifications2.NotificationSettingsRepositoryProvider
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.MessageCenter
import push.CustomPushNotificationProvider
import push.notifications.AirshipReadyCallback
import push.notifications.InboxBadgeUpdater
import push.notifications.PushNotificationModule
import airship.AirshipObserverRegistry
import java.util.Arrays

/**
 * Only Launcher.initialize can create an instance, and it assigns airshipWrapper before publishing
 * it.
 */
internal class AirshipManager private constructor(
    config: UrbanAirshipConfig,
    inAppConfig: UrbanAirshipInAppConfig?
) : AirshipObserverRegistry {

    /**
     * Assigned in Launcher.initialize after takeOff. Reading it earlier throws
     * UninitializedPropertyAccessException, and the bare reads in setNamedUser and listenerCount
     * depend on that.
     */
    private lateinit var airshipWrapper: PushNotificationModule

    object Launcher {
        @JvmOverloads
        @JvmStatic
        fun initialize(
            context: Context,
            urbanAirshipConfig: UrbanAirshipConfig,
            urbanAirshipInAppConfig: UrbanAirshipInAppConfig? = null
        ) {
            // A second call throws even with a different config. Because instance is assigned as
            // the last step, a call that throws partway does not block a later attempt.
            if (instance != null) {
                throw IllegalStateException("Urban Airship is initialized already")
            }
            PushExtras.appLaunchExtraKey = "extra_push_app_launch"
            val airshipManager = AirshipManager(urbanAirshipConfig, urbanAirshipInAppConfig)
            val applicationContext = context.applicationContext
            val builder = AirshipConfigOptions.Builder()
            val inProduction = urbanAirshipConfig.inProduction
            val appSecret = urbanAirshipConfig.appSecret
            val appKey = urbanAirshipConfig.appKey
            // Credentials go to the production or the development slot of the builder
            if (inProduction) {
                builder.productionAppKey = appKey
                builder.productionAppSecret = appSecret
            } else {
                builder.developmentAppKey = appKey
                builder.developmentAppSecret = appSecret
            }
            // The default entries are removed so that the list holds only the single wildcard
            // entry.
            builder.urlAllowList.clear()
            builder.urlAllowList.addAll(Arrays.asList("*"))
            builder.inProduction = inProduction
            builder.notificationIcon = R.drawable.push_notification
            builder.notificationLargeIcon = R.drawable.push_notification_large
            builder.notificationAccentColor = androidx.core.content.ContextCompat.getColor(
                applicationContext,
                R.color.whui_color_primary_500
            )
            builder.v = false
            val configOptions: AirshipConfigOptions = builder.build()
            val airshipWrapper = PushNotificationModule(
                CustomPushNotificationProvider(
                    applicationContext,
                    configOptions
                ),
                PushNotificationHandler(applicationContext),
                NotificationSettingsRepositoryProvider.getRepository(applicationContext),
                urbanAirshipInAppConfig,
                EmojiInitializer(applicationContext)
            )
            // Throws ClassCastException if the application context is not an Application.
            val application = applicationContext as Application
            // This call has returned before takeOff starts, so it has run by the time
            // AirshipReadyCallback is handed the module.
            airshipWrapper.emojiConfigurationProvider.initialize()
            UAirship.takeOff(application, configOptions, AirshipReadyCallback(airshipWrapper))
            // The wrapper is assigned before instance is published, so callers reaching the
            // manager through instance never see the lateinit field unset.
            airshipManager.airshipWrapper = airshipWrapper
            instance = airshipManager
        }
    }

    override fun addObserver(observer: PresenterHolder)
    {
        val wrapper = airshipWrapper
        val badgeUpdaters = wrapper.badgeUpdaters
        // Adding the same observer twice registers only one inbox listener, because the map is
        // keyed by observer.
        if (!badgeUpdaters.containsKey(observer)) {
            val badgeUpdater = InboxBadgeUpdater(observer, wrapper)
            badgeUpdaters[observer] = badgeUpdater
            MessageCenter.shared().inbox.listeners.add(badgeUpdater)
        }
    }

    override fun removeObserver(observer: PresenterHolder)
    {
        val badgeUpdaters = airshipWrapper.badgeUpdaters
        val badgeUpdater = badgeUpdaters[observer]
        // Removing an observer that was never added does nothing.
        if (badgeUpdater != null) {
            badgeUpdaters.remove(observer)
            MessageCenter.shared().inbox.listeners.remove(badgeUpdater)
        }
    }

    override fun setNamedUser(namedUser : String?)
    {
        // Fails if Airship has not been initialized yet
        airshipWrapper
        // A null name is ignored and leaves any existing named user unchanged.
        namedUser?.let {
            UAirship.shared().namedUser.identify(it)
        }
    }

    override val listenerCount: Int
        get() {
            // Fails if Airship has not been initialized yet
            airshipWrapper
            val inbox = MessageCenter.shared().inbox
            // The unread count is read under Inbox.LOCK.
            return synchronized(Inbox.LOCK) {
                // Counts the messages whose isRead is false. For example, 5 messages with 2 read
                // gives 3.
                inbox.getMessages { !it.isRead }.size
            }
        }

    companion object {
        var instance: AirshipManager? = null
            private set
    }
}
