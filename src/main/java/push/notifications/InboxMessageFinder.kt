package push.notifications

import inbox.InboxMessage
import inbox.PushSdk

class InboxMessageFinder : MessageFinder {
    /**
     * Scans all inbox messages in turn and returns null when no id matches.
     */
    override fun findMessageById(id: String): InboxMessage? {
        val messages = PushSdk.shared().inbox.getMessages(null)
        for (message in messages) {
            if (message.id == id) {
                return message
            }
        }
        return null
    }
}
