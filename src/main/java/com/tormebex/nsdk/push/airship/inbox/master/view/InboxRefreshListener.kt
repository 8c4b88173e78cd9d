package com.tormebex.nsdk.push.airship.inbox.master.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Listener for refresh requests coming from the list.
 * @property fragment parent fragment
 */
internal class InboxRefreshListener(
    private val fragment: InboxMessageListFragment
) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * Forwards the gesture; the spinner keeps going until hideRefreshIndicator sets it off.
     */
    override fun onRefresh() {
        fragment.presenter.reload()
    }
}
