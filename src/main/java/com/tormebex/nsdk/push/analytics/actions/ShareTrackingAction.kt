/*
 * Extends the Airship share action to report a message interaction while it checks its arguments.
 * The inbox message is looked up through the rich-push id in the action metadata.
 */
package com.tormebex.nsdk.push.analytics.actions

import com.urbanairship.actions.ActionArguments
import com.urbanairship.actions.ShareAction
import com.tormebex.nsdk.analytics.Analytics
import push.listing.readListingTemplate
import push.notifications.InboxMessageFinder
import push.notifications.MessageFinder

class ShareTrackingAction(
    urbanInbox: InboxMessageFinder
) : ShareAction() {

    private val inbox: MessageFinder = urbanInbox

    override fun acceptsArguments(arguments: ActionArguments): Boolean {
        // A missing id or an unknown message skips tracking quietly.
        val messageId = arguments.metadata.getString("com.urbanairship.RICH_PUSH_ID_METADATA")
        messageId?.let { id ->
            inbox.findMessageById(id)?.let { message ->
                Analytics.tracker.trackMessageInteracted(
                    messageId = message.messageId,
                    messageTitle = message.title,
                    templateType = message.readListingTemplate
                )
            }
        }
        // Whatever was tracked, the parent action alone decides acceptance.
        return super.acceptsArguments(arguments)
    }

}
