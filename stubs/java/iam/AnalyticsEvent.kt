package iam

import com.urbanairship.json.JsonMap

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * An in-app message: its display type, what it shows and its extras.
 */
class AnalyticsEvent(val type: String, val displayContent: Any?, val extras: JsonMap)
