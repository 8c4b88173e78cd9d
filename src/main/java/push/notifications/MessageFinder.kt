package push.notifications

import com.urbanairship.messagecenter.Message as InboxMessage

/**
 * Finds an inbox message by its id, for the push actions' tracking.
 */
interface MessageFinder {
    fun findMessageById(id: String): InboxMessage?
}
