package com.tormebex.nsdk.analytics

import app.analytics2.NotificationSettingsTracker
import app.provider.ComponentHolder
import inbox.analytics.AnalyticsTracker
import inbox.analytics.NotificationSettingsAnalytics

/**
 * The app's push and inbox analytics, set by the push config module before Airship starts and read
 * by the inbox screens and the push message actions.
 */
object Analytics {
    lateinit var tracker: AnalyticsTracker

    /** The opt-in screen's analytics, on the app's default event tracker. */
    val notificationSettings: NotificationSettingsAnalytics by lazy {
        NotificationSettingsTracker(ComponentHolder.defaultComponent)
    }
}
