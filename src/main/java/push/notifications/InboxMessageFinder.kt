/*
 * Scans the Message Center inbox in order for a message whose id equals the given id. It returns
 * the first match, or null when none matches.
 */
package push.notifications

import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter

class InboxMessageFinder : MessageFinder {
    override fun findMessageById(id: String): Message? {
        val messages = MessageCenter.shared().inbox.getMessages(null)
        for (message in messages) {
            if (message.id == id) {
                return message
            }
        }
        return null
    }
}
