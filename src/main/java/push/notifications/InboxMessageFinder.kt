package push.notifications

import com.urbanairship.messagecenter.Message as InboxMessage
import com.urbanairship.messagecenter.MessageCenter as PushSdk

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
