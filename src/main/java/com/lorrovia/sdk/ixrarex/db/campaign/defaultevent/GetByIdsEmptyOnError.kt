package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import kotlinx.coroutines.flow.FlowCollector
import model.DefaultEvent

/**
 * Collects an empty list when an error occurs.
 */
internal suspend fun FlowCollector<List<DefaultEvent>>.emitEmptyByIdsOnError(cause: Throwable) {
    // cause is ignored, so a failed lookup reads as no matching events.
    emit(listOf())
}
