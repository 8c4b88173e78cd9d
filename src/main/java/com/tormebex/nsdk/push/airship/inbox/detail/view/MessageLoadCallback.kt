package com.tormebex.nsdk.push.airship.inbox.detail.view

import com.urbanairship.messagecenter.Inbox as j_2

internal class MessageLoadCallback(private val fragment: InboxMessageFragment, private val messageId: String) : j_2.FetchMessagesCallback {
    /**
     * Looks the message up again after loading. It may still be null.
     */
    override fun onFinished(found: Boolean) {
        val message = fragment.inbox.getMessage(messageId)
        fragment.presenter.trackItemToggled(message, found)
    }
}
