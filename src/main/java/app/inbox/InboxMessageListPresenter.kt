/*
 * Drives the inbox list view from the lists the caller passes in, keeping no message list of its
 * own. Each change builds a new array, hands it to setMessages, refreshes the adapter and toggles
 * the empty state. A deletion happens in two steps. First, removeMessage hides the message and
 * marks it pending. Then either addMessage restores it (undo) or recycleMessage finalises it, and
 * each records its analytics event. Recycled messages are appended after the current ones.
 */
package app.inbox

import android.os.Bundle
import com.tormebex.nsdk.push.airship.inbox.master.view.InboxMessageListFragment
import contract.InboxListPresenter
import contract.InboxListView
import inbox.analytics.AnalyticsTracker
import com.urbanairship.messagecenter.Message
import push.listing.readListingTemplate

internal class InboxMessageListPresenter(
    view: InboxMessageListFragment.Contractor,
    private val analytics: AnalyticsTracker
) : InboxListPresenter {

    private val view: InboxListView = view

    override fun restoreState(
        savedInstanceState: Bundle?,
        messages: ArrayList<Message>
    ) {
        // A null bundle means a fresh start, so the inbox is reloaded. Otherwise the messages kept
        // by the caller are shown without a reload.
        when (savedInstanceState) {
            null -> {
                view.showRefreshIndicator()
                view.reloadInbox()
            }
            else -> {
                view.setMessages(messages.toTypedArray())
                view.refreshAdapter()
                if (messages.isEmpty())
                    view.showEmptyState()
                else
                    view.hideEmptyState()
            }
        }
    }

    override fun reload() {
        view.showRefreshIndicator()
        view.reloadInbox()
    }

    override fun showMessages(messages: ArrayList<Message>, recycledMessages: ArrayList<Message>) {
        // The current messages come first, then the recycled ones: [A, B] plus [C] gives [A, B,
        // C].
        val result = messages + recycledMessages
        view.setMessages(result.toTypedArray())
        view.refreshAdapter()
        if (result.isEmpty())
            view.showEmptyState()
        else
            view.hideEmptyState()
    }

    override fun onRefreshed(hasMessages: Boolean) {
        view.hideRefreshIndicator()
        if (!hasMessages)
            // A refresh that ends with no messages leaves the screen.
            view.navigateBack()
    }

    override fun replaceMessages(messages: ArrayList<Message>) {
        view.setMessages(messages.toTypedArray())
        view.refreshAdapter()
        if (messages.isEmpty())
            view.showEmptyState()
        else
            view.hideEmptyState()
    }

    override fun removeMessage(message: Message, messages: ArrayList<Message>, recycledMessages: ArrayList<Message>) {
        // Removes the first entry equal to message, then appends the recycled ones: removing A
        // from [A, B] with recycled [C] gives [B, C].
        val result = (messages - message) + recycledMessages
        view.addPendingMessage(message)
        view.setMessages(result.toTypedArray())
        view.refreshAdapter()
        if (result.isEmpty())
            view.showEmptyState()
        view.confirmDeletion(message)
    }

    override fun addMessage(recycledMessage: Message, messages: ArrayList<Message>) {
        // If the message is already listed, the list is kept as is and no duplicate is added.
        // Otherwise it is appended and the list is re-sorted.
        val result = if (recycledMessage in messages)
            messages
        else
            (messages + recycledMessage).sortedWith(InboxMessageComparator())
        analytics.trackUndoMessageDelete(
            recycledMessage.messageId,
            recycledMessage.title,
            recycledMessage.readListingTemplate
        )
        view.removePendingMessage(recycledMessage)
        view.setMessages(result.toTypedArray())
        view.refreshAdapter()
        // Either way the result holds at least recycledMessage, so the empty state is hidden.
        view.hideEmptyState()
    }

    override fun recycleMessage(recycledMessage: Message) {
        analytics.trackMessageDeleted(
            recycledMessage.messageId,
            recycledMessage.title,
            recycledMessage.readListingTemplate
        )
        // The deleted message is marked read and taken out of the pending set.
        view.markAsRead(recycledMessage)
        view.removePendingMessage(recycledMessage)
    }
}
