package sitestatus

import com.tormebex.sitestatus.data.analytics.SiteStatusRequestSource

/**
 * Analytics of the site status check: a service-down answer and an unreadable answer.
 */
interface SiteStatusEvents {
    fun trackParsingError(errorMessage: String)

    fun trackApplicationSplashed(siteStatusRequestSource: SiteStatusRequestSource)
}
