/*
 * Collects the interactor's login setup states, passing each to a SetupStateCollector bound to the
 * same view model.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectLoginSetupState(viewModel: LoginPreferencesViewModel) {
    viewModel.loginPreferencesInteractor.getLoginSetupState().collect(SetupStateCollector(viewModel))
}
