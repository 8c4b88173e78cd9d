package com.tormebex.peltedor.domain.provider

interface SuspendStringProvider {
    /**
     * Gives the string, suspending while it is worked out.
     */
    suspend fun fetch(): String
}
