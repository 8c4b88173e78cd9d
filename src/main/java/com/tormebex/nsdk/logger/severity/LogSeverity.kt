package com.tormebex.nsdk.logger.severity

/**
 * Severities in rising order, so a logger keeps an entry when its severity compares at or above
 * the logger's own.
 */
enum class LogSeverity {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
