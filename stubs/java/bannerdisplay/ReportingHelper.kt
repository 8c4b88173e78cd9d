package bannerdisplay

import com.urbanairship.iam.banner.c_2

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * What a report says about the banner view it came from: its content.
 */
object ReportingHelper {
    fun contentOf(view: c_2): BannerDisplayContent = view.displayContent
}
