package com.tormebex.nsdk.analytics

/**
 * Passed to EventLevelFilter by each reporter, e.g. INTERNAL for the New Relic one.
 */
enum class EventLevel {
    APPLICATION,
    AFFILIATE,
    STATE,
    INTERNAL
}
