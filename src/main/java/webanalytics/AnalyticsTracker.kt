package webanalytics

/** Where the page's component load times are reported. */
interface AnalyticsTracker
