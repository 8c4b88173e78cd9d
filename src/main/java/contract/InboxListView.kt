/*
 * Declares what the presenter asks of the list screen: the refresh indicator, the empty state, the
 * shown messages, deletion prompts and messages pending removal.
 */
package contract

import com.urbanairship.messagecenter.Message

/**
 * The inbox list as its presenter drives it.
 */
interface InboxListView {
    fun showRefreshIndicator()

    fun hideRefreshIndicator()

    fun showEmptyState()

    fun hideEmptyState()

    fun setMessages(messages: Array<Message>)

    fun reloadInbox()

    fun navigateBack()

    fun confirmDeletion(message: Message)

    fun markAsRead(message: Message)

    fun refreshAdapter()

    fun addPendingMessage(message: Message)

    fun removePendingMessage(message: Message)
}
