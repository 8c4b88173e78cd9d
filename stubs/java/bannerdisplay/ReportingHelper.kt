package bannerdisplay

import com.urbanairship.iam.banner.BannerView

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * What a report says about the banner view it came from: its content.
 */
object ReportingHelper {
    fun contentOf(view: BannerView): BannerDisplayContent = view.displayContent
}
