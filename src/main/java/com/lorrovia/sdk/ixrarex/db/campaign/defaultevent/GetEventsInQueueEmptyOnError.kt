package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects an empty list when an error occurs.
 */
internal suspend fun FlowCollector<ArrayList<String>>.emitEmptyOnError(cause: Throwable) {
    // cause is ignored, so a read failure looks like an empty queue.
    emit(ArrayList())
}
