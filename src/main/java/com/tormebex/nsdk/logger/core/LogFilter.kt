package com.tormebex.nsdk.logger.core

import logging2.LogEntry

/**
 * Decides whether a logger keeps an entry.
 */
fun interface LogFilter {
    fun accepts(event: LogEntry): Boolean
}
