/*
 * Logs push-message and rich-campaign events to the FlowObserver. It replaces a null push field
 * with an empty string and drops a campaign call whose id is null.
 */
package app.analytics2

import analytics.CachedEvent
import app.events.EventFactory
import app.flow.FlowObserver
import inbox.analytics.RichInboxLogger

class PushMessageTracker(private val eventTracker: FlowObserver) : RichInboxLogger() {

    override fun trackPushMessage(id: String?, type: String?, source: String?) {
        val builder = CachedEvent.CachedEventBuilder(
            stringTrackable = EventFactory.createApplicationEvent("wh.event.pushmessage"),
        )
        builder.add(id ?: "", "wh.pushmessageid")
        // Type and source are joined with a pipe. For example, a null type and a source of "inbox"
        // give "|inbox".
        builder.add("${type ?: ""}|${source ?: ""}", "wh.pushmessagename")
        eventTracker.observe(
            CachedEvent(builder),
        )
    }

    override fun trackCampaignReceived(campaignId: String?) {
        trackCampaign(campaignId)
    }

    override fun trackCampaignDisplayed(campaignId: String?) {
        trackCampaign(campaignId)
    }

    /**
     * Received and displayed both call this, so the two produce identical events and cannot be
     * told apart. A null campaignId sends nothing.
     */
    fun trackCampaign(campaignId: String?) {
        campaignId?.let { campaign ->
            eventTracker.observe(
                CachedEvent(
                    CachedEvent.CachedEventBuilder(
                        stringTrackable = EventFactory.createApplicationEvent(""),
                    ).apply {
                        add(campaign, "UARichCampaign")
                    },
                ),
            )
        }
    }
}
