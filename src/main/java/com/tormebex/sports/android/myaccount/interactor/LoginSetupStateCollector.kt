/*
 * Maps each preference sync state to the matching login setup state and forwards it to the wrapped
 * downstream collector as it arrives.
 */
package com.tormebex.sports.android.myaccount.interactor

import kotlinx.coroutines.flow.FlowCollector
import settings.preference.LoginSetupState
import app.prefs.sync.PrefSyncState

internal class LoginSetupStateCollector(
    private val downstream: FlowCollector<LoginSetupState>
) : FlowCollector<PrefSyncState> {

  override suspend fun emit(value: PrefSyncState) {
    // Non-idle states pass on their pref specs id, and idle becomes the argument-less Idle.
    downstream.emit(
        when (value) {
          is PrefSyncState.IdleState -> LoginSetupState.Idle
          is PrefSyncState.InProgress -> LoginSetupState.InProgress(value.prefSpecs.id)
          is PrefSyncState.Completed -> LoginSetupState.Completed(value.prefSpecs.id)
          is PrefSyncState.Canceled -> LoginSetupState.Canceled(value.prefSpecs.id)
        }
    )
  }
}
