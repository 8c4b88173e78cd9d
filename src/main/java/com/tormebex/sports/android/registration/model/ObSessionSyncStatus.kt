package com.tormebex.sports.android.registration.model

/**
 * Status to determine if the session information is synced with OB or not.
 */
enum class ObSessionSyncStatus {
    /**
     * Declaration order fixes ordinals and compareTo results; reordering changes both.
     */
    SESSION_NOT_SYNCED,
    SESSION_SYNCED
}
