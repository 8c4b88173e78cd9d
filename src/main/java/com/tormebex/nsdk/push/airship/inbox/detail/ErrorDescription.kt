package com.tormebex.nsdk.push.airship.inbox.detail

/**
 * Why an inbox message cannot be shown.
 */
enum class ErrorDescription {
    NO_LONGER_AVAILABLE,
    ERROR_FAILED_TO_LOAD,
}
