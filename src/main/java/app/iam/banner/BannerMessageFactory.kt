package app.iam.banner

import com.tormebex.nsdk.analytics.Analytics
import com.urbanairship.iam.b_2
import iam.AnalyticsEvent

object BannerMessageFactory : b_2.a_2 {
    /**
     * Every message built here tracks views and clicks through Analytics.tracker.
     */
    override fun a(inAppMessage: AnalyticsEvent): b_2 =
        BannerInAppMessage(inAppMessage, Analytics.tracker)
}
