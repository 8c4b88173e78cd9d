/*
 * Handles the retry button by passing the fragment's current message id, possibly null, to the
 * presenter.
 */
package com.tormebex.nsdk.push.airship.inbox.detail.view

import android.view.View

class RetryClickListener(private val fragment: InboxMessageFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter.trackError(fragment.messageId)
    }
}
