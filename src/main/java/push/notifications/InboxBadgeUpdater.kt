package push.notifications

import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.sports.android.mvp.presenter.PresenterHolder
import inbox.Inbox
import inbox.InboxListener
import inbox.PushSdk

class InboxBadgeUpdater(
    private val presenter: PresenterHolder,
    private val module: PushNotificationModule
) : InboxListener {

    /**
     * Picks the menu icon from the unread count. The badge is refreshed only while the presenter
     * is started.
     */
    override fun updateBadge() {
        val sharedInbox = PushSdk.shared().inbox
        // The read set's size is taken while holding Inbox.LOCK.
        val readMessages = synchronized(Inbox.LOCK) { sharedInbox.read.size }
        val messages = PushSdk.shared().inbox.getMessages(null).size
        val showInboxIcon = presenter.presenter.inboxState.unreadCount() > 0
        if (showInboxIcon) {
            (presenter.presenter.view as MainActivity).toolbar.setMenuIcon(R.drawable.ic_menu_envelope)
        } else {
            (presenter.presenter.view as MainActivity).toolbar.setMenuIcon(R.drawable.ic_menu)
        }
        if (presenter.presenter.started) {
            presenter.presenter.updateInboxBadge()
        }
    }
}
