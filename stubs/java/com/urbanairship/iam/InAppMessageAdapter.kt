package com.urbanairship.iam

import iam.AnalyticsEvent

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * Shows one in-app message; a factory registered by type makes it for each message of that type.
 */
abstract class InAppMessageAdapter {
    interface Factory {
        fun createAdapter(inAppMessage: AnalyticsEvent): InAppMessageAdapter
    }
}
