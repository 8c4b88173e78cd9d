package contract

import com.urbanairship.messagecenter.Message

/**
 * The inbox screen's presenter: message selection on a phone (a screen per message) or a tablet
 * (list and message side by side).
 */
interface InboxPresenter {
    fun onMessageClicked(message: Message)

    fun onMessageSelected(messageId: String?)

    fun onMessageDismissed(message: Message, nextMessageId: String?)

    fun showLoading()

    fun onHidden()
}
