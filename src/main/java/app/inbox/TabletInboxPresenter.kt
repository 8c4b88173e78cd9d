/*
 * Tablet inbox behaviour: the message is shown in place through setMessageId rather than in a new
 * activity, and opening one records an analytics event. A null selection clears the shown message.
 * Loading and hiding change nothing.
 */
package app.inbox

import com.tormebex.nsdk.push.airship.inbox.master.view.InboxFragment
import contract.InboxPresenter
import contract.InboxView
import inbox.analytics.AnalyticsTracker
import com.urbanairship.messagecenter.Message
import push.listing.readListingTemplate

class TabletInboxPresenter(
    view: InboxFragment.InboxFragmentView,
    private val analytics: AnalyticsTracker
) : InboxPresenter {

    private val view: InboxView = view

    override fun showLoading() {}

    override fun onMessageClicked(message: Message) {
        analytics.trackMessageOpened(message.messageId, message.title, message.readListingTemplate)
        view.setMessageId(message.messageId)
    }

    override fun onMessageSelected(messageId: String?) {
        view.setMessageId(messageId)
    }

    override fun onMessageDismissed(message: Message, nextMessageId: String?) {
        // Clears the shown message only when nextMessageId equals the dismissed id. For example,
        // "m1" and "m1" clears it, while null or "m2" leaves it shown.
        nextMessageId?.takeIf { it == message.messageId }?.let { view.setMessageId(null) }
    }

    override fun onHidden() {}
}
