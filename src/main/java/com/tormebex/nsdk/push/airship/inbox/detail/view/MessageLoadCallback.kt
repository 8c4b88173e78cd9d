/*
 * After an inbox fetch finishes, looks the message up again by id and passes it, possibly null,
 * with the fetch's flag to the presenter.
 */
package com.tormebex.nsdk.push.airship.inbox.detail.view

import com.urbanairship.messagecenter.Inbox

internal class MessageLoadCallback(private val fragment: InboxMessageFragment, private val messageId: String) : Inbox.FetchMessagesCallback {
    override fun onFinished(found: Boolean) {
        val message = fragment.inbox.getMessage(messageId)
        fragment.presenter.trackItemToggled(message, found)
    }
}
