package vj

import app.flow.FlowObserver
import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.AccountAnalyticsTracker

/**
 * The account analytics in force: the app's account tracker on the app's default analytics
 * component, read when each event is sent.
 */
object DefaultAccountAnalytics : AccountAnalytics by AccountAnalyticsTracker(FlowObserver { ComponentHolder.defaultComponent.observe(it) })
