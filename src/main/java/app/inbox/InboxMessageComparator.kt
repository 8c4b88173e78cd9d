package app.inbox

import com.urbanairship.messagecenter.Message as InboxMessage

/**
 * Orders inbox messages newest first, as the inbox lists them.
 */
class InboxMessageComparator : Comparator<InboxMessage> {
    override fun compare(first: InboxMessage, second: InboxMessage) = second.timestamp.compareTo(first.timestamp)
}
