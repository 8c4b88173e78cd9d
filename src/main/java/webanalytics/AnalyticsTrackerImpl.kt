package webanalytics

import app.flow.FlowObserver

/** Reports the page's component load times as events to [eventTracker]. */
class AnalyticsTrackerImpl(val eventTracker: FlowObserver) : AnalyticsTracker
