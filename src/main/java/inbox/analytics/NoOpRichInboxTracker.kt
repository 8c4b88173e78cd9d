/*
 * Gives each tracking callback here an empty body, so a caller can hold an AnalyticsTracker that
 * records nothing.
 */
package inbox.analytics

class NoOpRichInboxTracker : AnalyticsTracker {
    override fun trackInboxViewed(nudgeSource: String?) {}

    override fun trackMessageReceived(messageId: String?, messageTitle: String?, templateType: String?) {}

    override fun trackMessageDeleted(messageId: String, messageTitle: String, templateType: String?) {}

    override fun trackInboxDismissed(nudgeSource: String?) {}

    override fun trackMessageOpened(messageId: String, messageTitle: String, templateType: String?) {}

    override fun trackUndoMessageDelete(messageId: String, messageTitle: String, templateType: String?) {}

    override fun trackMessageInteracted(messageId: String, messageTitle: String, templateType: String?) {}
    companion object {
        /**
         * One shared instance, created with the class and exposed as a static field for Java
         * callers; the tracker holds no state, so sharing it is harmless.
         */
        @JvmField
        val instance = NoOpRichInboxTracker()
    }
}
