package push.listing

import inbox.InboxMessage

/**
 * Reads the template from the message extras; callers must handle a null result.
 */
fun InboxMessage.readListingTemplate(): String? = extra().getString("com.urbanairship.listing.template")
