package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects null when an error occurs.
 */
internal suspend fun FlowCollector<String?>.emitEmptyOnError(cause: Throwable) {
    // Emits null, the same value as a missing row.
    emit(null)
}
