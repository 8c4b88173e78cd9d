package push.notifications

import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.sports.android.mvp.presenter.PresenterHolder
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.InboxListener
import com.urbanairship.messagecenter.MessageCenter

class InboxBadgeUpdater(
    private val presenter: PresenterHolder,
    private val module: PushNotificationModule
) : InboxListener {

    /**
     * Picks the menu icon from the unread count. The badge is refreshed only while the presenter
     * is started.
     */
    override fun onInboxChanged() {
        val sharedInbox = MessageCenter.shared().inbox
        // The read set's size is taken while holding Inbox.LOCK.
        val readMessages = synchronized(Inbox.LOCK) { sharedInbox.getMessages { it.isRead }.size }
        val messages = MessageCenter.shared().inbox.getMessages(null).size
        val showInboxIcon = presenter.presenter.inboxCounter.listenerCount > 0
        if (showInboxIcon) {
            (presenter.presenter.view as MainActivity).homeActionBar.setHomeAsUpIndicator(R.drawable.ic_menu_envelope)
        } else {
            (presenter.presenter.view as MainActivity).homeActionBar.setHomeAsUpIndicator(R.drawable.ic_menu)
        }
        if (presenter.presenter.started) {
            presenter.presenter.updateInboxBadge()
        }
    }
}
