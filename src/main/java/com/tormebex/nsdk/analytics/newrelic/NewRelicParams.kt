/*
 * Holds the configuration NewRelicAnalyticsWrapper copies at construction: event type, features to
 * enable and disable, context, token and device id.
 */
package com.tormebex.nsdk.analytics.newrelic

import android.content.Context
import com.newrelic.agent.android.FeatureFlag

internal data class NewRelicParams(
    val eventType: String = "AppAnalytics",
    val enableFeature: List<FeatureFlag>,
    val disableFeature: List<FeatureFlag>,
    val appContext: Context,
    val appToken: String = "YOUR_NEW_RELIC_APP_TOKEN",
    val uuid: String
)
