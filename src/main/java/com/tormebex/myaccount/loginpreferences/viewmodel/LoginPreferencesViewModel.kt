/*
 * Turns the login preferences screen's intents into state reducers and navigation events.
 * initialise() sends the first Load and Refresh and sends Refresh again on each login setup state
 * change. process() splits the one intent flow by type and merges what each branch yields. Select,
 * update, clear and resumed changes all go through mapInteractionResult, and toExternalEvent()
 * turns its authentication and setup reducers into journey navigation.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import androidx.lifecycle.viewModelScope
import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.Event
import event.ExternalEvent
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.arch.model.JourneyId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import navigation2.NavigableAction
import navigation2.NavigableState
import settings.preference.AuthenticateEvent
import settings.preference.DisplayEvent
import settings.preference.PreferenceChangeConfirmation as InteractionEvent
import settings.preference.LoginPreferencesState
import settings.preference.DataDeletionAction as PreferenceChangeResult
import settings.preference.SetupEvent
import app.settings.SettingsAction.UpdatePreference
import app.settings.SettingsAction.SelectPreference
import app.settings.SettingsAction.Dismiss
import app.settings.SettingsAction.Refresh as LoadCurrentPreference
import app.settings.SettingsAction.Load as LoadLoginPreferences
import app.settings.SessionSource
import app.settings.SettingsReducer
import app.settings.StateHolder

class LoginPreferencesViewModel(
    val loginPreferencesInteractor: SessionSource
) : BaseViewModel<Event, LoginPreferencesState>(null) {

    /**
     * Starts with an empty radio list, no current choice, no dialog, and both authentication and
     * setup skipped, so nothing shows until preferences() emits.
     */
    override fun createInitialState(): LoginPreferencesState = LoginPreferencesState(
        radioSettings = emptyList(),
        currentRadioSetting = null,
        showDataDeletionDialog = DisplayEvent.DialogDismissed,
        authenticatePreference = AuthenticateEvent.AuthenticateSkipped,
        preferenceSetup = SetupEvent.SetupSkipped
    )

    /**
     * Only the two reducers that lead to another screen yield an event: SetPreferenceDetail opens
     * PREF_AUTHENTICATION and SetPreferenceItem opens PREF_SETUP, both with the preference's id;
     * every other reducer gives null.
     */
    override fun toExternalEvent(state: StateReducer<LoginPreferencesState>): ExternalEvent? {
        return when (state) {
            is SettingsReducer.SetPreferenceDetail -> StateHolder.Updating(
                state = NavigableState(
                    NavigableAction.JourneyAction(JourneyId.PREF_AUTHENTICATION, state.preferenceState.id)
                )
            )
            is SettingsReducer.SetPreferenceItem -> StateHolder.Updating(
                state = NavigableState(
                    NavigableAction.JourneyAction(JourneyId.PREF_SETUP, state.preferenceState.id)
                )
            )
            else -> null
        }
    }

    /**
     * Each call launches one more collector in viewModelScope, which runs until that scope ends.
     */
    fun initialise() {
        processIntent(LoadLoginPreferences)
        processIntent(LoadCurrentPreference)

        // Reloads the current preference whenever the login setup state changes
        viewModelScope.launch {
            // The emitted setup state itself is ignored; any change just asks for the current
            // preference again.
            loginPreferencesInteractor.getLoginSetupState().collect {
                processIntent(LoadCurrentPreference)
            }
        }
    }

    override fun process(intents: Flow<Event>): Flow<StateReducer<LoginPreferencesState>> = with(intents) {
        // Each branch collects the same intents separately and keeps one intent type. A single
        // Load reaches two branches: one reloads the list, and the other resumes a change only if
        // authenticatePreference is Started at that moment; otherwise mapNotNull drops it.
        merge(
            LoadLoginPreferencesFlow(this).loadLoginPreferences(),
            // Load also comes once the user has logged in (MyAccountActivity's authSuccessCallbackFlow),
            // which confirms a change that waited for that authentication.
            filterIsInstance<LoadLoginPreferences>().mapNotNull {
                (state.value.authenticatePreference as? AuthenticateEvent.Started)
                    ?.let { mapInteractionResult(it.authenticatePreference.id, InteractionEvent.ClearData) }
            },
            UpdateItemFlow(this).map { mapInteractionResult(it.itemState.id, InteractionEvent.Select) },
            filterIsInstance<LoadCurrentPreference>().loadCurrentPreference(),
            filterIsInstance<Dismiss>().map { SettingsReducer.ResetRadio },
            filterIsInstance<SelectPreference>().map { mapInteractionResult(it.prefId, InteractionEvent.Select) },
            filterIsInstance<UpdatePreference>().map { mapInteractionResult(it.preferenceState.id, InteractionEvent.ClearData) },
            ClearPreferenceFlow(this).map { mapInteractionResult(it.prefId, InteractionEvent.Reset) }
        )
    }

    /**
     * flatMapLatest cancels the previous currentPreference() collection when a newer Refresh
     * arrives, so only the latest request sets the radio; an error becomes ResetRadio and ends
     * that inner flow.
     */
    private fun Flow<LoadCurrentPreference>.loadCurrentPreference(): Flow<SettingsReducer> =
        flatMapLatest {
            loginPreferencesInteractor.currentPreference()
                .map { SettingsReducer.SetRadio(it) }
                .catch<SettingsReducer> { emit(SettingsReducer.ResetRadio) }
        }

    /**
     * Same pattern for the list: a newer Load cancels the older preferences() collection, and a
     * failure yields ResetRadio rather than a new list.
     */
    private fun Flow<LoadLoginPreferences>.loadLoginPreferences(): Flow<SettingsReducer> =
        flatMapLatest {
            loginPreferencesInteractor.preferences()
                .map { SettingsReducer.SetRadioSettings(it) }
                .catch<SettingsReducer> { emit(SettingsReducer.ResetRadio) }
        }

    companion object {
        /**
         * Calls createSession synchronously and maps each of its five result kinds; the when has
         * no else, so a new result kind must be mapped here. Keeping and changing both set the
         * radio to the returned state, while the authentication and setup results become reducers
         * that toExternalEvent navigates from.
         */
        private fun LoginPreferencesViewModel.mapInteractionResult(
            actionId: String,
            event: InteractionEvent
        ): SettingsReducer = when (val action = loginPreferencesInteractor.createSession(actionId, event)) {
            is PreferenceChangeResult.KeepCurrentPreference -> SettingsReducer.SetRadio(action.state)
            is PreferenceChangeResult.ChangePreference -> SettingsReducer.SetRadio(action.state)
            is PreferenceChangeResult.AskToConfirmDataDeletion -> SettingsReducer.SetPreference(action.state)
            is PreferenceChangeResult.AuthenticatePrefChange -> SettingsReducer.SetPreferenceDetail(action.state)
            is PreferenceChangeResult.PreferenceSetup -> SettingsReducer.SetPreferenceItem(action.state)
        }

    }
}
