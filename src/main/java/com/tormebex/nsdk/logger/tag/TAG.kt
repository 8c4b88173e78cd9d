package com.tormebex.nsdk.logger.tag

/**
 * The part of the app a log entry comes from; its name is written as the entry's tag.
 */
enum class TAG {
    UI,
    SERIALIZATION
}
