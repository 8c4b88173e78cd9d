package contract

import com.urbanairship.messagecenter.Message as InboxMessage

/**
 * The inbox screen's presenter: message selection on a phone (a screen per message) or a tablet
 * (list and message side by side).
 */
interface InboxPresenter {
    fun onMessageClicked(message: InboxMessage)

    fun onMessageSelected(messageId: String?)

    fun onMessageDismissed(message: InboxMessage, nextMessageId: String?)

    fun showLoading()

    fun onHidden()
}
