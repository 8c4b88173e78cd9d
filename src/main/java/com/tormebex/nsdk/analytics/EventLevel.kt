package com.tormebex.nsdk.analytics

/**
 * Passed to EventLevelFilter by each reporter, e.g. INTERNAL for the New Relic one.
 */
internal enum class EventLevel {
    APPLICATION,
    AFFILIATE,
    STATE,
    INTERNAL
}
