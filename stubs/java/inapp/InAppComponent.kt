package inapp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.urbanairship.UAirship
import com.urbanairship.iam.b_2
import com.urbanairship.iam.banner.a_2
import iam.AnalyticsEvent
import iam.DisplayHandler

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * The in-app message manager: adapter factories by message type, the display interval (kept in
 * its data store k and its settings g), and display of a message on the resumed activity (or the
 * next one resumed).
 */
class InAppComponent {
    val messageManager = Manager()

    class Manager {
        @JvmField
        val k = Store()

        @JvmField
        val g = Settings()

        private val factories = HashMap<String, b_2.a_2>()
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

        fun setAdapterFactory(type: String, factory: b_2.a_2) {
            factories[type] = factory
        }

        /** Shows the message on the activity through its type's adapter; null when no factory. */
        fun display(message: AnalyticsEvent, activity: Activity): DisplayHandler? {
            val adapter = factories[message.type]?.a(message) as? a_2 ?: return null
            return DisplayHandler().also { adapter.c(activity, it) }
        }
    }

    class Store {
        val values = HashMap<String, Long>()

        fun j(value: Long, key: String) {
            values[key] = value
        }
    }

    class Settings {
        var displayInterval = 0L
    }
}
