/*
 * Finishes PIN setup once the user acts on a setup message. showMessage looks up a login method
 * for the cached login preferences and applies it to the switcher when one is found. It then
 * tracks a click with the message text and moves the preference state to Completed with PIN
 * enabled. Next it calls view.onWait, and finally it resets the state to idle.
 */
package com.tormebex.pin.presentation.presenters

import app.flow3.PinAnalyticsEvent
import pin.PinEvents
import com.tormebex.repo.ValueRepository
import app.ui.actions.PageNavigator
import auth.login.PrefSpecs
import app.directory.Directory as LoginPreferenceProvider
import app.directory.DirectoryListener as LoginPreferenceSwitcher
import app.directory.DirectoryState as PrefSetupStateUpdater
import app.directory.applyTo
import pinstate.PinEnabledState
import app.pin.PinLoginRepository
import app.prefs.sync.PrefSyncState

class PinSetupPresenter(
        val view: PageNavigator,
        val pinAnalytics: PinEvents,
        val pinLoginRepository: PinLoginRepository,
        val pinPreferences: PrefSetupStateUpdater,
        private val loginPreferenceCachedRepository: ValueRepository<PrefSpecs>,
        val loginPreferenceSwitcher: LoginPreferenceSwitcher,
        private val prefSyncStateProvider: LoginPreferenceProvider) {

    var savedPinState = "NO_PIN"

    fun showMessage(currentMessage: String) {
        // Applies the login method derived from the stored login preferences
        val pref = loginPreferenceCachedRepository.get()
        val newLoginMethod = prefSyncStateProvider.findByRequest(pref)
        // When findByRequest returns null, no login method is applied, but the rest of the setup
        // steps still run.
        newLoginMethod?.applyTo(loginPreferenceSwitcher)

        pinAnalytics.trackPinSetupInteraction(currentMessage, PinAnalyticsEvent.CLICK)
        // Completed is set before onWait and IdleState after it, so the completed state is current
        // only while onWait runs.
        pinPreferences.setState(PrefSyncState.Completed(PinEnabledState.ENABLED))
        view.onWait()
        pinPreferences.setState(PrefSyncState.IdleState)
    }
}
