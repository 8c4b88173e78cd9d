package com.tormebex.sports.android.myaccount.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import settings.preference.LoginSetupState
import app.prefs.sync.PrefSyncState

/** Collects [upstream] and emits each sync state as the matching [LoginSetupState]. */
internal suspend fun FlowCollector<LoginSetupState>.transformLoginSetupState(
  upstream: Flow<PrefSyncState>
) = upstream.collect(LoginSetupStateCollector(this))
