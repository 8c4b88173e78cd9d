package com.tormebex.myaccount.loginpreferences.viewmodel

import androidx.lifecycle.viewModelScope
import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.Event
import com.tormebex.core.arch.NavigationEvent
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.arch.model.JourneyId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import navigation2.NavigableAction
import navigation2.NavigableState
import settings.preference.AuthenticateEvent
import settings.preference.DisplayEvent
import preference.InteractionEvent
import settings.preference.LoginPreferencesState
import preference.PreferenceChangeResult
import settings.preference.SetupEvent
import settings.LoginPreferencesIntent.AuthenticateInteraction
import settings.LoginPreferencesIntent.ChangePreferenceOptionClicked
import settings.LoginPreferencesIntent.ClearMessage
import settings.LoginPreferencesIntent.ConfirmPreferenceChange
import settings.LoginPreferencesIntent.DisplayInteraction
import settings.LoginPreferencesIntent.LoadCurrentPreference
import settings.LoginPreferencesIntent.LoadLoginPreferences
import settings.LoginPreferencesIntent.SetupInteraction
import app.settings.SessionSource
import app.settings.SettingsReducer
import app.settings.StateHolder

/**
 * Turns login-preference intents into state reducers through loginPreferencesInteractor, and opens
 * the authentication or setup journey when a preference change needs one.
 */
class LoginPreferencesViewModel(
    val loginPreferencesInteractor: SessionSource
) : BaseViewModel(null) {

    /**
     * Starts with no sections and no pending deletion, with no dialog shown and authentication and
     * setup both skipped.
     */
    override fun createInitialState(): ViewState = LoginPreferencesState(
        sections = emptyList(),
        dataDeletionState = null,
        displayEventState = DisplayEvent.DialogDismissed,
        authenticateEventState = AuthenticateEvent.AuthenticateSkipped,
        preferenceEventState = SetupEvent.SetupSkipped
    )

    /**
     * Only SetPreferenceDetail and SetPreferenceItem navigate, to the authentication and setup
     * journeys. Every other reducer returns null and stays on screen.
     */
    override fun navigationFor(state: StateReducer): NavigationEvent? {
        return when (state) {
            is SettingsReducer.SetPreferenceDetail -> StateHolder.Updating(
                state = NavigableState(
                    NavigableAction.JourneyAction(JourneyId.PREF_AUTHENTICATION, state.state.preference)
                )
            )
            is SettingsReducer.SetPreferenceItem -> StateHolder.Updating(
                state = NavigableState(
                    NavigableAction.JourneyAction(JourneyId.PREF_SETUP, state.state.preference)
                )
            )
            else -> null
        }
    }

    fun initialise() {
        dispatch(LoadLoginPreferences)
        dispatch(LoadCurrentPreference)

        // Reloads the current preference whenever the login setup state changes
        viewModelScope.launch {
            // Runs in viewModelScope, so this collection ends when the view model is cleared.
            loginPreferencesInteractor.loginSetupState().collect {
                // Repeated reloads are harmless, because loadCurrentPreference only keeps the
                // newest request.
                dispatch(LoadCurrentPreference)
            }
        }
    }

    /**
     * Each intent type is picked out by its own branch, and all branches run together, so reducers
     * from different branches are not ordered by intent.
     */
    override fun Flow<Event>.handleIntent(): Flow<StateReducer> =
        merge(
            LoadLoginPreferencesFlow(this).loadLoginPreferences(),
            UpdateItemFlow(this).map { mapInteractionResult(it.actionId, it.event) },
            filterIsInstance<LoadCurrentPreference>().loadCurrentPreference()
                .catch<SettingsReducer> { emit(SettingsReducer.ShowError(it)) },
            filterIsInstance<ClearMessage>().map { mapInteractionResult(it.actionId, it.event) },
            filterIsInstance<ChangePreferenceOptionClicked>().map { SettingsReducer.SetRadio(it.state) },
            filterIsInstance<ConfirmPreferenceChange<*>>().map { SettingsReducer.SetPreference(it.state) },
            filterIsInstance<DisplayInteraction>().map { mapInteractionResult(it.actionId, it.event) },
            filterIsInstance<AuthenticateInteraction>().map { mapInteractionResult(it.actionId, it.event) },
            filterIsInstance<SetupInteraction>().map { mapInteractionResult(it.actionId, it.event) },
            ClearPreferenceFlow(this).map { mapInteractionResult(it.actionId, it.event) }
        )

    /**
     * flatMapLatest cancels the previous currentPreference collection when a new request arrives,
     * so a stale preference is never published.
     */
    private fun Flow<LoadCurrentPreference>.loadCurrentPreference(): Flow<SettingsReducer> =
        flatMapLatest {
            loginPreferencesInteractor.currentPreference()
                .map { SettingsReducer.SetCurrentPreference(it) }
        }

    private fun Flow<LoadLoginPreferences>.loadLoginPreferences(): Flow<SettingsReducer> =
        flatMapLatest {
            // The catch sits inside flatMapLatest, so a failed load emits ShowError and later
            // LoadLoginPreferences intents can still reload.
            loginPreferencesInteractor.loginPreferences()
                .map { SettingsReducer.SetSections(it) }
                .catch<SettingsReducer> { emit(SettingsReducer.ShowError(it)) }
        }

    companion object {
        /**
         * The when has no else branch, so every PreferenceChangeResult type must be mapped here.
         * Keep and change results both only update the radio selection.
         */
        private fun LoginPreferencesViewModel.mapInteractionResult(
            actionId: String,
            event: InteractionEvent
        ): SettingsReducer = when (val action = loginPreferencesInteractor.createSession(actionId, event)) {
            is PreferenceChangeResult.KeepCurrentPreference -> SettingsReducer.SetRadio(action.state)
            is PreferenceChangeResult.ChangePreference -> SettingsReducer.SetRadio(action.state)
            is PreferenceChangeResult.AskDataDeletionConfirm -> SettingsReducer.SetPreference(action.state)
            is PreferenceChangeResult.AuthenticatePrefChange -> SettingsReducer.SetPreferenceDetail(action.state)
            is PreferenceChangeResult.PreferenceSetup -> SettingsReducer.SetPreferenceItem(action.state)
        }

    }
}
