package messageextras

import iam.AnalyticsEvent

/**
 * The campaign an in-app message belongs to: the id of the push that carried it.
 */
val AnalyticsEvent.drameLin: String?
    get() = extras.get("com.urbanairship.push.PUSH_ID")?.getString()
