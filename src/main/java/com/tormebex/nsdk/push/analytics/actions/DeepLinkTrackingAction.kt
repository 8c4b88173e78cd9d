/*
 * Extends the Airship deep-link action to report a message interaction when the action checks its
 * arguments. The message is found in the inbox by the rich-push id in the action metadata.
 */
package com.tormebex.nsdk.push.analytics.actions

import com.urbanairship.actions.ActionArguments
import com.urbanairship.actions.DeepLinkAction
import com.tormebex.nsdk.analytics.Analytics
import push.listing.readListingTemplate
import push.notifications.InboxMessageFinder
import push.notifications.MessageFinder

class DeepLinkTrackingAction(
    urbanInbox: InboxMessageFinder
) : DeepLinkAction() {

    private val inbox: MessageFinder = urbanInbox

    override fun acceptsArguments(arguments: ActionArguments): Boolean {
        // Without this id, or when no inbox message matches it, nothing is tracked.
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
        // Tracking never changes the outcome; acceptance is decided by the parent action alone.
        return super.acceptsArguments(arguments)
    }

}
