package app.inbox

import com.urbanairship.messagecenter.Message

/**
 * Orders inbox messages newest first, as the inbox lists them.
 */
class InboxMessageComparator : Comparator<Message> {
    override fun compare(first: Message, second: Message) = second.timestamp.compareTo(first.timestamp)
}
