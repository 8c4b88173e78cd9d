package player

import app.provider.ComponentHolder
import app.shortcut.AppShortcutTracker
import com.tormebex.sports.android.analytics.RadioAnalytics

/**
 * The radio's analytics, sending to the app's default event tracker.
 */
object RadioAnalyticsProvider {
    val instance: RadioAnalytics by lazy {
        val eventTracker = ComponentHolder.defaultComponent
        RadioAnalytics(eventTracker, AppShortcutTracker(eventTracker))
    }
}
