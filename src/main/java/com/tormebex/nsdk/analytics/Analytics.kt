package com.tormebex.nsdk.analytics

import inbox.analytics.AnalyticsTracker

/**
 * The app's push and inbox analytics, set by the push config module before Airship starts and read
 * by the inbox screens and the push message actions.
 */
object Analytics {
    lateinit var tracker: AnalyticsTracker
}
