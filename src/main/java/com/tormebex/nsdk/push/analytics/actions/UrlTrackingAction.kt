/*
 * Extends the Airship external-URL action to report a message interaction when it checks its
 * arguments. The message comes from the inbox, looked up by the rich-push id in the action
 * metadata.
 */
package com.tormebex.nsdk.push.analytics.actions

import com.urbanairship.actions.ActionArguments
import com.urbanairship.actions.OpenExternalUrlAction
import com.tormebex.nsdk.analytics.Analytics
import push.listing.readListingTemplate
import push.notifications.InboxMessageFinder
import push.notifications.MessageFinder

class UrlTrackingAction(
    urbanInbox: InboxMessageFinder
) : OpenExternalUrlAction() {

    private val inbox: MessageFinder = urbanInbox

    override fun acceptsArguments(arguments: ActionArguments): Boolean {
        // No event is sent if this id is absent or matches no inbox message.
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
        // The tracking step does not affect the result; the parent decides acceptance.
        return super.acceptsArguments(arguments)
    }

}
