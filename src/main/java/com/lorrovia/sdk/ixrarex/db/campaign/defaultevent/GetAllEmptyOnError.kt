package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import kotlinx.coroutines.flow.FlowCollector
import model.DefaultEvent

/**
 * Collects an empty list when an error occurs.
 */
internal suspend fun FlowCollector<List<DefaultEvent>>.emitEmptyOnError(cause: Throwable) {
    // cause is ignored, so any failure looks like an empty table.
    emit(listOf())
}
