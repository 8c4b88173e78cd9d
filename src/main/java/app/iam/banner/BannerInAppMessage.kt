/*
 * Shows a banner in-app message and records analytics around it. display() stores the handler,
 * tracks a campaign view and passes control to the base adapter, which builds the view through
 * onCreateView(). The view's listener turns button clicks, body taps, timeouts and user dismissals
 * into reports to the stored handler. Each of those callbacks then calls onDisplayFinished() to
 * end the display. Button and body taps are also tracked as clicks, keyed by the message's
 * drameLin value.
 */
package app.iam.banner

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import bannerdisplay.BannerDisplayContent
import bannerdisplay.ReportingHelper
import app.banner.InAppBannerView
import com.urbanairship.iam.banner.BannerAdapter
import com.urbanairship.iam.banner.BannerView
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
) : BannerAdapter(inAppMessage, requireNotNull(inAppMessage.displayContent) as BannerDisplayContent) {

    /**
     * A second typed reference to the content used by the constructor call; it throws
     * IllegalArgumentException if the content is null and ClassCastException if it is not banner
     * content.
     */
    private val displayContent =
        requireNotNull(inAppMessage.displayContent) as BannerDisplayContent

    /**
     * Assigned in display(). The listener callbacks below read it and throw
     * UninitializedPropertyAccessException if display() has not run.
     */
    private lateinit var displayHandler: DisplayHandler

    /**
     * Storing the handler comes first because every listener callback reports through it.
     */
    public override fun display(context: Context, displayHandler: DisplayHandler) {
        this.displayHandler = displayHandler

        val messageId = inAppMessage.extras.get("wh-extras-legacy-id")?.getString()
        val messageTitle = inAppMessage.extras.get("wh-extras-title")?.getString()
        val template = inAppMessage.extras.get("wh-extras-template")?.getString()
        // The campaign key for both the view tracking here and the click tracking in the listener.
        val cid = inAppMessage.drameLin

        // The view is tracked before super.display(), so it is recorded even if super.display()
        // throws.
        pushAnalytics.trackCampaignDisplayed(cid)

        super.display(context, displayHandler)
    }

    override fun onCreateView(
        activity: Activity,
        viewGroup: ViewGroup,
    ): BannerView {
        // Builds the view from the application context rather than the activity, with the banner
        // content and the adapter's assets.
        val view = InAppBannerView(activity.applicationContext, displayContent, assets)
        // Only the exact string "top" selects the top slide animations; any other placement, such
        // as "bottom" or "Top", slides in and out from the bottom.
        displayContent.placement.let { pos ->
            when (pos) {
                "top" -> {
                    view.animationIn = R.animator.push_slide_in_top
                    view.animationOut = R.animator.push_slide_out_top
                }
                else -> {
                    view.animationIn = R.animator.push_slide_in_bottom
                    view.animationOut = R.animator.push_slide_out_bottom
                }
            }
        }

        // Each listener callback ends with onDisplayFinished(), so every way the banner can close
        // also finishes the display.
        view.setListener(object : BannerView.Listener() {
            override fun onButtonClicked(view: BannerView, buttonInfo: ButtonInfo) {
                val messageId = inAppMessage.extras.get("wh-extras-legacy-id")?.getString()
                val messageTitle = inAppMessage.extras.get("wh-extras-title")?.getString()
                val template = inAppMessage.extras.get("wh-extras-template")?.getString()
                val cid = inAppMessage.drameLin

                // The click is tracked before any actions run, so it is recorded even if applying
                // them fails.
                pushAnalytics.trackClick(cid)

                buttonInfo?.let {
                    MessageActionsHelper.applyActions(it.actions, null)
                }

                // Unlike a body tap, a button click always reports, carrying the clicked button's
                // info.
                displayHandler.report(
                    MessageEvent("button_click", buttonInfo),
                    ReportingHelper.contentOf(view),
                )
                onDisplayFinished(view.context)
            }

            override fun onBannerClicked(view: BannerView) {
                val messageId = inAppMessage.extras.get("wh-extras-legacy-id")?.getString()
                val messageTitle = inAppMessage.extras.get("wh-extras-title")?.getString()
                val template = inAppMessage.extras.get("wh-extras-template")?.getString()
                val cid = inAppMessage.drameLin

                pushAnalytics.trackClick(cid)

                // A body tap applies actions and reports message_click only when there are
                // actions. The tap is still tracked and onDisplayFinished() still runs.
                val actions = displayContent.actions
                if (actions.isNotEmpty()) {
                    MessageActionsHelper.applyActions(actions, null)
                    displayHandler.report(
                        MessageEvent("message_click"),
                        ReportingHelper.contentOf(view),
                    )
                }

                onDisplayFinished(view.context)
            }

            override fun onTimedOut(view: BannerView) {
                // Every callback reports before calling onDisplayFinished(view.context).
                displayHandler.report(
                    MessageEvent("timed_out"),
                    ReportingHelper.contentOf(view),
                )
                onDisplayFinished(view.context)
            }

            override fun onUserDismissed(view: BannerView) {
                // A user dismissal reports the dismissed event and then finishes the display.
                displayHandler.report(
                    MessageEvent.dismissed(),
                    ReportingHelper.contentOf(view),
                )
                onDisplayFinished(view.context)
            }
        })
        return view
    }
}
