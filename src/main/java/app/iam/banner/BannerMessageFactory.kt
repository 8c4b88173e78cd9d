package app.iam.banner

import com.tormebex.nsdk.analytics.Analytics
import com.urbanairship.iam.InAppMessageAdapter
import iam.AnalyticsEvent

object BannerMessageFactory : InAppMessageAdapter.Factory {
    /**
     * Every message built here tracks views and clicks through Analytics.tracker.
     */
    override fun createAdapter(inAppMessage: AnalyticsEvent): InAppMessageAdapter =
        BannerInAppMessage(inAppMessage, Analytics.tracker)
}
