package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects 0 when an error occurs.
 */
internal suspend fun FlowCollector<Long>.emitEmptyOnError(cause: Throwable) {
    // Emits 0L, the same value as a missing row.
    emit(0L)
}
