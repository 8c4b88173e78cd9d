/*
 * Declares the presenter's calls; the shown messages and the recycled messages set aside for undo
 * are passed in by the caller on each call that needs them.
 */
package contract

import android.os.Bundle
import com.urbanairship.messagecenter.Message

/**
 * The inbox list's presenter: loading, refreshing, and swipe to delete with undo.
 */
interface InboxListPresenter {
    /**
     * savedInstanceState may be null, as on a first start.
     */
    fun restoreState(savedInstanceState: Bundle?, messages: ArrayList<Message>)

    fun reload()

    fun showMessages(messages: ArrayList<Message>, recycledMessages: ArrayList<Message>)

    fun onRefreshed(hasMessages: Boolean)

    fun replaceMessages(messages: ArrayList<Message>)

    fun removeMessage(message: Message, messages: ArrayList<Message>, recycledMessages: ArrayList<Message>)

    fun addMessage(recycledMessage: Message, messages: ArrayList<Message>)

    fun recycleMessage(recycledMessage: Message)
}
