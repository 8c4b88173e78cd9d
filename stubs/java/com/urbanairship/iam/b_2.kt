package com.urbanairship.iam

import iam.AnalyticsEvent

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * Shows one in-app message; a factory registered by type makes it for each message of that type.
 */
abstract class b_2 {
    interface a_2 {
        fun a(inAppMessage: AnalyticsEvent): b_2
    }
}
