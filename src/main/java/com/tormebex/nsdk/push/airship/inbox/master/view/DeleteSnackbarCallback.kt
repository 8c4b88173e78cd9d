/*
 * Finishes an inbox deletion that the user could still undo: when the snackbar closes for any
 * reason other than its action button, the held message goes to the fragment's presenter for
 * recycling.
 */
package com.tormebex.nsdk.push.airship.inbox.master.view

import com.google.android.material.snackbar.Snackbar
import com.urbanairship.messagecenter.Message

internal class DeleteSnackbarCallback(
    private val message: Message,
    private val fragment: InboxMessageListFragment
): Snackbar.Callback() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        // Any dismissal other than the undo action confirms the deletion
        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
            fragment.presenter.recycleMessage(message)
        }
    }

}
