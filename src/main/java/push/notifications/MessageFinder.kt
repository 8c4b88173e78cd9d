package push.notifications

import com.urbanairship.messagecenter.Message

/**
 * Finds an inbox message by its id, for the push actions' tracking.
 */
interface MessageFinder {
    fun findMessageById(id: String): Message?
}
