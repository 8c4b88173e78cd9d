package com.tormebex.nsdk.push.airship.inbox.master.view

import android.view.View

import com.urbanairship.messagecenter.Message

/**
 * Click listener for the undo button in removal confirmation snackbar.
 * @property message deleted message
 * @property fragment parent fragment
 */
internal class UndoClickListener(
    private val message: Message,
    private val fragment: InboxMessageListFragment
) : View.OnClickListener {

    /**
     * The message is the one captured when the snackbar was built; the inbox is read at tap time.
     */
    override fun onClick(v: View?) {
        fragment.presenter.addMessage(message, fragment.inbox.getMessages())
    }
}
