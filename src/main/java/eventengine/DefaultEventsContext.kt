/*
 * Groups an app-info object, a default-event DAO and a coroutine scope into one value.
 */
package eventengine

import kotlinx.coroutines.CoroutineScope

class DefaultEventsContext(
    val appInfo: com.lorrovia.sdk.ixrarex.a_2,
    val defaultEventDao: com.lorrovia.sdk.ixrarex.db.campaign.defaultevent.a_2,
    val coroutineScope: CoroutineScope
)
