package contract

import com.urbanairship.messagecenter.Message as InboxMessage

/**
 * The inbox list as its presenter drives it.
 */
interface InboxView2 {
    fun showRefreshIndicator()

    fun hideRefreshIndicator()

    fun showEmptyState()

    fun hideEmptyState()

    fun setMessages(messages: Array<InboxMessage>)

    fun reloadInbox()

    fun navigateBack()

    fun confirmDeletion(message: InboxMessage)

    fun markAsRead(message: InboxMessage)

    fun refreshAdapter()

    fun addPendingMessage(message: InboxMessage)

    fun removePendingMessage(message: InboxMessage)
}
