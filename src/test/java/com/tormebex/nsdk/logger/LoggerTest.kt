/*
 * Builds a parent Logger with WARNING severity and a child Logger with a message filter, logs
 * through the child, and checks which entries reach appenders and in what order.
 */
package com.tormebex.nsdk.logger

import com.tormebex.nsdk.logger.core.LogAppender
import com.tormebex.nsdk.logger.core.LogFilter
import com.tormebex.nsdk.logger.logger.Logger
import com.tormebex.nsdk.logger.severity.LogSeverity
import com.tormebex.nsdk.logger.tag.TAG
import org.junit.Assert.assertEquals
import org.junit.Test

class LoggerTest {

    @Test
    fun entriesPassTheWholeChainThenReachChildAppendersFirst() {
        val written = mutableListOf<String>()
        val parent = Logger("app", null, severity = LogSeverity.WARNING,
            appenders = listOf(LogAppender { written += "parent ${it.tag} ${it.message}" }))
        val child = Logger("ui", parent, filters = listOf(LogFilter { e -> !e.message.contains("secret") }),
            appenders = listOf(LogAppender { written += "child ${it.severity} ${it.message}" }))

        child.info(TAG.UI, "below the parent's severity")
        child.error(TAG.UI, "a secret")
        child.error(TAG.SERIALIZATION, "bad json")
        Logger.DEFAULT.error(TAG.UI, "default is disabled")

        // Traced: the info entry is below the parent's WARNING and is dropped; "a secret" fails
        // the child's filter; "bad json" passes and goes to the child's appender first, then the
        // parent's; the DEFAULT entry adds nothing.
        assertEquals(listOf("child ERROR bad json", "parent SERIALIZATION bad json"), written)
    }
}
