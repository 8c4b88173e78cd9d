package contract

import com.urbanairship.messagecenter.Message

/**
 * Told when a message of the inbox list is tapped or swiped away.
 */
interface MessageActionListener {
    fun onMessageClicked(message: Message)

    fun onMessageDismissed(message: Message)
}
