/*
 * Phone inbox behaviour: opening a message launches a separate message activity and records an
 * open event. onMessageSelected ignores a null id, and dismissing a message does nothing.
 * showLoading unlocks the screen orientation, and hiding the inbox sets portrait.
 */
package app.inbox

import com.tormebex.nsdk.push.airship.inbox.master.view.InboxFragment
import contract.InboxPresenter
import contract.InboxView
import inbox.analytics.AnalyticsTracker
import com.urbanairship.messagecenter.Message
import push.listing.readListingTemplate

class PhoneInboxPresenter(
    view: InboxFragment.InboxFragmentView,
    private val analytics: AnalyticsTracker
) : InboxPresenter {

    private val view: InboxView = view

    override fun onMessageClicked(message: Message) {
        analytics.trackMessageOpened(message.messageId, message.title, message.readListingTemplate)
        view.showMessageActivity(message.messageId)
    }

    override fun onMessageSelected(messageId: String?) {
        messageId?.let { view.showMessageActivity(it) }
    }

    override fun onMessageDismissed(message: Message, nextMessageId: String?) {}

    override fun showLoading() {
        view.unlockOrientation()
    }

    override fun onHidden() {
        view.setPortrait()
    }
}
