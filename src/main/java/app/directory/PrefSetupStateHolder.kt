/*
 * Keeps the current sync state in a state flow that starts idle. setState pushes each new value to
 * collectors, and getState returns the mutable flow itself.
 */
package app.directory

import kotlinx.coroutines.flow.MutableStateFlow
import app.prefs.sync.PrefSyncState

class PrefSetupStateHolder: DirectoryState {

    private val mutableState = MutableStateFlow<PrefSyncState>(PrefSyncState.IdleState)

    override fun getState() = mutableState

    override fun setState(prefSetupState: PrefSyncState) {
        mutableState.value = prefSetupState
    }
}
