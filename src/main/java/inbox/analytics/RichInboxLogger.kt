/*
 * Implements the delete, open, undo-delete and interact callbacks, each composing a text line that
 * names the event and its message id, title and template type. The class is open, but these four
 * are final, so a subclass can add behavior without replacing them.
 */
package inbox.analytics

open class RichInboxLogger : AnalyticsTracker {
    /**
     * Id and title are non-null here, while templateType is nullable and shows as null in the text
     * when absent.
     */
    final override fun trackMessageDeleted(messageId: String, messageTitle: String, templateType: String?) {
        "trackRichInboxMessageDeleted; messageId = $messageId, messageTitle = $messageTitle, templateType = $templateType"
    }

    final override fun trackMessageOpened(messageId: String, messageTitle: String, templateType: String?) {
        "trackRichInboxMessageOpened; messageId = $messageId, messageTitle = $messageTitle, templateType = $templateType"
    }

    /**
     * The undo event has its own prefix, so it can be told apart from a delete of the same
     * message.
     */
    final override fun trackUndoMessageDelete(messageId: String, messageTitle: String, templateType: String?) {
        "trackRichInboxUndoMessageDelete; messageId = $messageId, messageTitle = $messageTitle, templateType = $templateType"
    }

    final override fun trackMessageInteracted(messageId: String, messageTitle: String, templateType: String?) {
        "trackRichInboxMessageInteracted; messageId = $messageId, messageTitle = $messageTitle, templateType = $templateType"
    }
}
