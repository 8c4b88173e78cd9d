package com.tormebex.nsdk.push.airship.inbox.master.view

import com.google.android.material.snackbar.Snackbar
import com.tormebex.nsdk.push.airship.inbox.InboxMessage

internal class DeleteSnackbarCallback(
    private val message: InboxMessage,
    private val fragment: InboxMessageListFragment
): Snackbar.Callback() {

    override fun a(event: Int, transientBottomBar: Snackbar) {
        // Any dismissal other than the undo action confirms the deletion
        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
            // Timeouts, swipes and being replaced by another snackbar all count as confirmation;
            // only the undo action keeps the message.
            fragment.presenter.delete(message)
        }
    }

}
