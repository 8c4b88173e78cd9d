package com.tormebex.sitestatus.journey

import com.tormebex.sitestatus.data.analytics.SiteStatusRequestSource

/**
 * Checks the site status and leads to the service-down screen or the waiting room when needed.
 * The Kotlin form of SiteStatusJourney.java, whose callers pass named and default arguments.
 */
interface SiteStatusJourney {
    suspend fun launchIfNeeded(
        siteStatusRequestSource: SiteStatusRequestSource,
        forceCheck: Boolean = false,
        onSuccess: () -> Unit = LaunchIfNeededNoOp1,
        onErrorActionOverride: () -> Unit = LaunchIfNeededNoOp2,
    )
}
