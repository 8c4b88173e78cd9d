package logging

import app.logging.Logger2

/**
 * The logger the NIL core writes to; it discards every message until one is set.
 */
object Log {
    var logger: Logger2 = Logger2.NoOpLogger
}
