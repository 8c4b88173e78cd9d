/*
 * Hierarchical logger in which each instance has its own handlers, filters, minimum severity and
 * optional parent. debug, info and warning wrap the message and the tag's name in a LogEntry and
 * pass it to log. log forwards the entry only when the logger is enabled and the entry passes the
 * severity and filter checks. dispatch then runs this logger's handlers and walks up the parent
 * chain, so each ancestor's handlers receive the entry without rechecking that ancestor's own
 * settings.
 */
package com.tormebex.nsdk.logger.logger;

import com.tormebex.nsdk.logger.severity.LogSeverity;
import com.tormebex.nsdk.logger.tag.TAG;

import logging2.LogEntry;
import logging2.LogFilter;
import logging2.LogHandler;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Logger2 {
    /**
     * 28 is 4|8|0x10, which gives an empty filter list, VERBOSE severity and an empty handler
     * list. Bit 0x20 is clear, so DEFAULT is disabled and log drops every entry.
     */
    @NotNull
    public static final Logger2 DEFAULT = new Logger2(null, null, null, 28);
    @Nullable
    public final Logger2 parent;
    @NotNull
    public final List<LogFilter> filters;
    @NotNull
    public final LogSeverity minSeverity;
    @NotNull
    public final List<LogHandler> handlers;
    public final boolean enabled;

    // Bits of i select defaults: 4 filters, 8 severity, 0x10 handlers, 0x20 enables the logger.
    public Logger2(Logger2 parent,
                   LogSeverity minSeverity,
                   List handlers,
                   int i) {
        ArrayList filterList = (i & 4) != 0 ? new ArrayList<>() : null;
        LogSeverity severity = (i & 8) != 0 ? LogSeverity.VERBOSE : minSeverity;
        List handlerList = (i & 0x10) != 0 ? new ArrayList<>() : handlers;
        boolean isEnabled = (i & 0x20) != 0;
        this.parent = parent;
        this.filters = filterList;
        this.minSeverity = severity;
        this.handlers = handlerList;
        this.enabled = isEnabled;
    }

    public Logger2() {
        throw null;
    }

    /**
     * Handlers run in list order before the call recurses to the parent, so every ancestor sees
     * entries dispatched below it. Recursion stops at a null parent.
     */
    public static void dispatch(LogEntry logEntry, Logger2 logger) {
        if (logger == null) {
            return;
        }
        for (LogHandler logHandler : logger.handlers) {
            logHandler.handle(logEntry);
        }
        dispatch(logEntry, logger.parent);
    }

    public final void debug(@NotNull TAG tag, @NotNull String message) {
        log(new LogEntry(message, LogSeverity.DEBUG, tag.name()));
    }

    public final void log(LogEntry logEntry) {
        // The checks short-circuit in order, so a disabled logger never evaluates severity or
        // filters.
        if (this.enabled
                && ((Boolean) new Logger$checkSeverity$1(this).invoke(this, logEntry)).booleanValue()
                && ((Boolean) new Logger$checkFilters$1(this).invoke(this, logEntry)).booleanValue()) {
            dispatch(logEntry, this);
        }
    }

    public final void info(@NotNull TAG tag, @NotNull String message) {
        log(new LogEntry(message, LogSeverity.INFO, tag.name()));
    }

    public final void warning(@NotNull TAG tag, @NotNull String message) {
        log(new LogEntry(message, LogSeverity.WARNING, tag.name()));
    }
}
