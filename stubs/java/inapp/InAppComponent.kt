package inapp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.urbanairship.UAirship
import com.urbanairship.iam.InAppMessageAdapter
import com.urbanairship.iam.banner.BannerAdapter
import iam.AnalyticsEvent
import iam.DisplayHandler

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * The in-app message manager: adapter factories by message type, the display interval (kept in
 * its data store and its settings), and display of a message on the resumed activity (or the
 * next one resumed).
 */
class InAppComponent {
    val messageManager = Manager()

    class Manager {
        @JvmField
        val dataStore = Store()

        @JvmField
        val settings = Settings()

        private val factories = HashMap<String, InAppMessageAdapter.Factory>()
        private var resumed: Activity? = null
        private var pending: AnalyticsEvent? = null

        init {
            (UAirship.getApplicationContext() as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityResumed(activity: Activity) {
                    resumed = activity
                    pending?.let { pending = null; display(it, activity) }
                }

                override fun onActivityPaused(activity: Activity) {
                    if (resumed === activity) resumed = null
                }

                override fun onActivityCreated(activity: Activity, state: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
        }

        /** Shows the message on the resumed activity, or keeps it for the next one resumed. */
        fun display(message: AnalyticsEvent) {
            val activity = resumed
            if (activity == null) pending = message else display(message, activity)
        }

        fun setAdapterFactory(type: String, factory: InAppMessageAdapter.Factory) {
            factories[type] = factory
        }

        /** Shows the message on the activity through its type's adapter; null when no factory. */
        fun display(message: AnalyticsEvent, activity: Activity): DisplayHandler? {
            val adapter = factories[message.type]?.createAdapter(message) as? BannerAdapter ?: return null
            return DisplayHandler().also { adapter.display(activity, it) }
        }
    }

    class Store {
        val values = HashMap<String, Long>()

        fun put(value: Long, key: String) {
            values[key] = value
        }
    }

    class Settings {
        var displayInterval = 0L
    }
}
