package com.tormebex.nsdk.messagebusstatus.model

/** The state of the page's message bus. */
enum class Status {
    READY,
    NOT_READY,
}
