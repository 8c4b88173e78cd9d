/*
 * Holds one log message with its severity, tag, creation time and creating thread, all fixed once
 * the entry is built.
 */
package logging2

import com.tormebex.nsdk.logger.severity.LogSeverity
import java.util.Date

/**
 * Immutable log entry.
 */
class LogEntry {
    
    val time: Date
    val thread: Thread
    val message: String
    val severity: LogSeverity
    val tag: String

    /**
     * Time and thread are captured here, so they record when and on which thread the entry was
     * built.
     */
    constructor(message: String, severity: LogSeverity, tag: String) {
        time = Date()
        thread = Thread.currentThread()

        this.message = message
        this.severity = severity
        this.tag = tag
    }

    /**
     * Equality and hashCode compare message, severity, tag and thread but ignore time, so
     * identical messages from one thread are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other?.javaClass != LogEntry::class.java)
            return false

        other as LogEntry

        if (message != other.message)
            return false

        if (severity != other.severity)
            return false

        if (tag != other.tag)
            return false

        if (thread != other.thread)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + severity.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + thread.hashCode()
        return result
    }

}
