package app.iam.banner

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import bannerdisplay.BannerDisplayContent
import bannerdisplay.ReportingHelper
import app.banner.InAppBannerView
import com.urbanairship.iam.banner.a_2
import com.urbanairship.iam.banner.c_2
import com.tormebex.sports.android.R
import iam.AnalyticsEvent
import iam.ButtonInfo
import iam.DisplayHandler
import iam.MessageActionsHelper
import iam.MessageEvent
import messageextras.drameLin
import inbox.analytics.AnalyticsTracker

/**
 * Banner in-app message.
 */
class BannerInAppMessage (
    private val inAppMessage: AnalyticsEvent,
    private val pushAnalytics : AnalyticsTracker,
) : a_2(inAppMessage, requireNotNull(inAppMessage.displayContent) as BannerDisplayContent) {

    /**
     * A null displayContent throws IllegalArgumentException and any other type throws
     * ClassCastException, here and in the superclass argument.
     */
    private val displayContent =
        requireNotNull(inAppMessage.displayContent) as BannerDisplayContent

    /**
     * Assigned in c(). The listener callbacks below read it and throw
     * UninitializedPropertyAccessException if c() has not run.
     */
    private lateinit var displayHandler: DisplayHandler

    public override fun c(context: Context, displayHandler: DisplayHandler) {
        this.displayHandler = displayHandler

        val messageId = inAppMessage.extras.get("wh-extras-legacy-id")?.getString()
        val messageTitle = inAppMessage.extras.get("wh-extras-title")?.getString()
        val template = inAppMessage.extras.get("wh-extras-template")?.getString()
        val cid = inAppMessage.drameLin

        // The view is tracked before super.c(), so it is recorded even if super.c() throws.
        pushAnalytics.trackCampaignDisplayed(cid)

        super.c(context, displayHandler)
    }

    override fun w(
        activity: Activity,
        viewGroup: ViewGroup,
    ): c_2 {
        val view = InAppBannerView(activity.applicationContext, displayContent, c)
        // Only the exact string "top" slides from the top. Any other value, including a different
        // case, uses the bottom animations.
        displayContent.placement.let { pos ->
            when (pos) {
                "top" -> {
                    view.d = R.animator.push_slide_in_top
                    view.e = R.animator.push_slide_out_top
                }
                else -> {
                    view.d = R.animator.push_slide_in_bottom
                    view.e = R.animator.push_slide_out_bottom
                }
            }
        }

        view.setListener(object : c_2.d_2() {
            override fun a(view: c_2, buttonInfo: ButtonInfo) {
                val messageId = inAppMessage.extras.get("wh-extras-legacy-id")?.getString()
                val messageTitle = inAppMessage.extras.get("wh-extras-title")?.getString()
                val template = inAppMessage.extras.get("wh-extras-template")?.getString()
                val cid = inAppMessage.drameLin

                // Button and body taps both go to trackClick, so that tracker cannot tell them
                // apart.
                pushAnalytics.trackClick(cid)

                buttonInfo?.let {
                    MessageActionsHelper.applyActions(it.actions, null)
                }

                // The button click is reported whether or not the button has actions.
                displayHandler.report(
                    MessageEvent("button_click", buttonInfo),
                    ReportingHelper.contentOf(view),
                )
                x(view.context)
            }

            override fun b(view: c_2) {
                val messageId = inAppMessage.extras.get("wh-extras-legacy-id")?.getString()
                val messageTitle = inAppMessage.extras.get("wh-extras-title")?.getString()
                val template = inAppMessage.extras.get("wh-extras-template")?.getString()
                val cid = inAppMessage.drameLin

                pushAnalytics.trackClick(cid)

                // A body tap applies actions and reports message_click only when there are
                // actions. The tap is still tracked and x() still runs.
                val actions = displayContent.actions
                if (actions.isNotEmpty()) {
                    MessageActionsHelper.applyActions(actions, null)
                    displayHandler.report(
                        MessageEvent("message_click"),
                        ReportingHelper.contentOf(view),
                    )
                }

                x(view.context)
            }

            override fun c(view: c_2) {
                // Every callback reports before calling x(view.context).
                displayHandler.report(
                    MessageEvent("timed_out"),
                    ReportingHelper.contentOf(view),
                )
                x(view.context)
            }

            override fun d(view: c_2) {
                displayHandler.report(
                    MessageEvent.dismissed(),
                    ReportingHelper.contentOf(view),
                )
                x(view.context)
            }
        })
        return view
    }
}
