package com.tormebex.nsdk.push.airship.inbox.master.view

import com.urbanairship.messagecenter.InboxListener

/**
 * Listener for inbox updates.
 * @property fragment parent fragment
 */
internal class InboxUpdateListener(
    private val fragment: InboxMessageListFragment
) : InboxListener {

    /**
     * Each change sends freshly read messages together with the pending deletions.
     */
    override fun onInboxChanged() {
        fragment.presenter.showMessages(fragment.inbox.getMessages(), fragment.pendingDeletedMessages)
    }
}
