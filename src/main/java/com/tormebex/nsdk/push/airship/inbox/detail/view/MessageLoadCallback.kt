package com.tormebex.nsdk.push.airship.inbox.detail.view

import oi.j_2

internal class MessageLoadCallback(private val fragment: InboxMessageFragment, private val messageId: String) : j_2.a_2 {
    /**
     * Looks the message up again after loading. It may still be null.
     */
    override fun a(found: Boolean) {
        val message = fragment.inbox.e(messageId)
        fragment.presenter.trackItemToggled(message, found)
    }
}
