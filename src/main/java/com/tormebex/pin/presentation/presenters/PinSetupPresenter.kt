package com.tormebex.pin.presentation.presenters

import analytics.EventSource
import app.flow3.FlowObserver
import com.tormebex.repo.CachedRepository2
import app.ui.actions.PageNavigator
import auth.login.PrefSpecs
import app.directory.Directory as LoginPreferenceProvider
import app.directory.DirectoryListener as LoginPreferenceSwitcher
import loginpreference.PrefSetupStateUpdater
import app.directory.applyTo
import pinstate.PinEnabledState
import app.pin.PinLoginRepository
import app.prefs.sync.PrefSyncState

internal class PinSetupPresenter(
        private val view: PageNavigator,
        private val pinAnalytics: FlowObserver,
        private val pinLoginRepository: PinLoginRepository,
        private val prefSetupStateProvider: PrefSetupStateUpdater,
        private val loginPreferenceRepository: CachedRepository2<PrefSpecs>,
        private val loginPreferenceSwitcher: LoginPreferenceSwitcher,
        private val loginPreferenceProvider: LoginPreferenceProvider) {

    private var savedPinState = "NO_PIN"

    fun showMessage(currentMessage: String) {
        // Applies the login method derived from the stored login preferences
        val pref = loginPreferenceRepository.get()
        // The provider may return null. The switcher is then left as it is, but the steps below
        // still run.
        val newLoginMethod = loginPreferenceProvider.findByRequest(pref)
        newLoginMethod?.applyTo(loginPreferenceSwitcher)

        pinAnalytics.trackPinMessage(currentMessage, EventSource.PIN_SETUP)
        // Completed(ENABLED) is set before the view waits and replaced by IdleState once onWait
        // returns.
        prefSetupStateProvider.setState(PrefSyncState.Completed(PinEnabledState.ENABLED))
        view.onWait()
        prefSetupStateProvider.setState(PrefSyncState.IdleState)
    }
}
