package inapp

import android.app.Activity
import com.urbanairship.iam.b_2
import com.urbanairship.iam.banner.a_2
import iam.AnalyticsEvent
import iam.DisplayHandler

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * The in-app message manager: adapter factories by message type, the display interval (kept in
 * its data store k and its settings g), and display of a message on an activity.
 */
class InAppComponent {
    val messageManager = Manager()

    class Manager {
        @JvmField
        val k = Store()

        @JvmField
        val g = Settings()

        private val factories = HashMap<String, b_2.a_2>()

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
