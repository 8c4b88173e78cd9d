package com.tormebex.nsdk.logger.core

import logging2.LogEntry

/**
 * Writes out each entry a logger lets through.
 */
fun interface LogAppender {
    fun append(event: LogEntry)
}
