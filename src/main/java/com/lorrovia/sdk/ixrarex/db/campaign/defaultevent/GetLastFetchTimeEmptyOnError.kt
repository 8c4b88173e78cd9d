package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects 0 when an error occurs.
 */
internal suspend fun FlowCollector<Long>.emitZeroFetchTimeOnError(cause: Throwable) {
    // Emits 0L, the same value as when no fetch time is stored.
    emit(0L)
}
