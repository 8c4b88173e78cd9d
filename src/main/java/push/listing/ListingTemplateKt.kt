package push.listing

import com.urbanairship.messagecenter.Message as InboxMessage

/**
 * Reads the template from the message extras; callers must handle a null result.
 */
val InboxMessage.readListingTemplate: String? get() = extra().getString("com.urbanairship.listing.template")
