/*
 * Sync phases: idle, or in progress, completed or canceled, the last three carrying their pref
 * specs.
 */
package app.prefs.sync

import auth.login.PrefSpecs

sealed interface PrefSyncState {

    object IdleState : PrefSyncState

    data class InProgress(val prefSpecs: PrefSpecs) : PrefSyncState

    data class Completed(val prefSpecs: PrefSpecs) : PrefSyncState

    data class Canceled(val prefSpecs: PrefSpecs) : PrefSyncState
}
