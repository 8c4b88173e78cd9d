package contract

import android.os.Bundle
import com.urbanairship.messagecenter.Message as InboxMessage

/**
 * The inbox list's presenter: loading, refreshing, and swipe to delete with undo.
 */
interface InboxPresenter2 {
    fun restoreState(savedInstanceState: Bundle?, messages: ArrayList<InboxMessage>)

    fun reload()

    fun showMessages(messages: ArrayList<InboxMessage>, recycledMessages: ArrayList<InboxMessage>)

    fun onRefreshed(hasMessages: Boolean)

    fun replaceMessages(messages: ArrayList<InboxMessage>)

    fun removeMessage(message: InboxMessage, messages: ArrayList<InboxMessage>, recycledMessages: ArrayList<InboxMessage>)

    fun addMessage(recycledMessage: InboxMessage, messages: ArrayList<InboxMessage>)

    fun recycleMessage(recycledMessage: InboxMessage)
}
