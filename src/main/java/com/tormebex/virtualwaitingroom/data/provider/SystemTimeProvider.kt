/*
 * Supplies the current system-clock instant for the token expiry check.
 */
package com.tormebex.virtualwaitingroom.data.provider

import java.time.Instant

internal class SystemTimeProvider : Clock {
    override fun now(): Instant {
        return Instant.now()
    }
}
