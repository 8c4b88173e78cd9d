package inbox.analytics

/**
 * Analytics of the message inbox and of push messages. Every event does nothing by default, so
 * an implementation overrides only the events it reports.
 */
interface AnalyticsTracker {
    fun trackInboxViewed(nudgeSource: String?) {}

    fun trackInboxDismissed(nudgeSource: String?) {}

    fun trackMessageReceived(messageId: String?, messageTitle: String?, templateType: String?) {}

    fun trackMessageOpened(messageId: String, messageTitle: String, templateType: String?) {}

    fun trackMessageInteracted(messageId: String, messageTitle: String, templateType: String?) {}

    fun trackMessageDeleted(messageId: String, messageTitle: String, templateType: String?) {}

    fun trackUndoMessageDelete(messageId: String, messageTitle: String, templateType: String?) {}

    fun trackPushMessage(id: String?, type: String?, source: String?) {}

    fun trackCampaignReceived(campaignId: String?) {}

    fun trackCampaignDisplayed(campaignId: String?) {}

    fun trackClick(campaignId: String?) {}
}
