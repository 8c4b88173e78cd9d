package logging

import app.logging.CoreLogger

/**
 * The logger the NIL core writes to; it discards every message until one is set.
 */
object Log {
    var logger: CoreLogger = CoreLogger.NoOpLogger
}
