/*
 * Reads the listing template string stored in a Message's extras.
 */
package push.listing

import com.urbanairship.messagecenter.Message

val Message.readListingTemplate: String? get() = extra().getString("com.urbanairship.listing.template")
