/*
 * Routes log records through a chain of loggers linked by parent. log accepts a record only if
 * this logger is enabled and every logger up to the root passes it on severity and filters.
 * dispatch then hands the record to this logger's appenders and then to each ancestor's appenders
 * in turn. The debug, info, warning and error helpers wrap a message and the tag's name into a
 * record.
 */
package com.tormebex.nsdk.logger.logger

import com.tormebex.nsdk.logger.core.LogAppender
import com.tormebex.nsdk.logger.core.LogFilter
import logging2.LogEntry as LogRecord

import com.tormebex.nsdk.logger.severity.LogSeverity
import com.tormebex.nsdk.logger.tag.TAG

class Logger(name: String,
             private val parent: Logger?,
             private val filters: List<LogFilter> = ArrayList(),
             private var severity: LogSeverity = LogSeverity.VERBOSE,
             private val appenders: List<LogAppender> = ArrayList(),
             private val enabled: Boolean = true) {

    private fun passesFilters(logger: Logger?, event: LogRecord): Boolean {

        if (logger == null) {
            return true
        }

        // All filters at this level are evaluated, with no short-circuit, and one rejection
        // anywhere in the chain drops the record.
        val failedFilters = logger.filters.filter { !it.accepts(event) }

        return failedFilters.isEmpty() && passesFilters(logger.parent, event)
    }

    private fun passesSeverity(logger: Logger?, event: LogRecord): Boolean {
        if (logger == null) {
            return true
        }
        // Each ancestor's threshold must also be met. If ERROR orders above WARNING, a WARNING
        // record from a VERBOSE child with an ERROR parent is dropped.
        return event.severity >= logger.severity && passesSeverity(logger.parent, event)
    }

    fun log(event: LogRecord) {
        if (enabled && passesSeverity(this, event) && passesFilters(this, event)) {
            dispatch(event, this)
        }
    }

    /**
     * Appenders run child first, then up the chain. An ancestor's enabled flag is not consulted
     * here.
     */
    private fun dispatch(event: LogRecord, logger: Logger?) {
        if (logger != null) {
            logger.appenders.forEach {
                it.append(event)
            }
            dispatch(event, logger.parent)
        }
    }

    companion object {
        /**
         * enabled is checked only on the logger log is called on, so a disabled DEFAULT still lets
         * events from its children through.
         */
        val DEFAULT = Logger("", null, enabled = false)
    }

    fun debug(tag: TAG, message: String) {
        log(LogRecord(message, LogSeverity.DEBUG, tag = tag.name))
    }

    fun error(tag: TAG, message: String) {
        log(LogRecord(message, LogSeverity.ERROR, tag = tag.name))
    }

    fun info(tag: TAG, message: String) {
        log(LogRecord(message, LogSeverity.INFO, tag = tag.name))
    }

    fun warning(tag: TAG, message: String) {
        log(LogRecord(message, LogSeverity.WARNING, tag = tag.name))
    }
}
