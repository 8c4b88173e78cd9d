package contract

import com.urbanairship.messagecenter.Message as InboxMessage

/**
 * Told when a message of the inbox list is tapped or swiped away.
 */
interface MessageActionListener {
    fun onMessageClicked(message: InboxMessage)

    fun onMessageDismissed(message: InboxMessage)
}
