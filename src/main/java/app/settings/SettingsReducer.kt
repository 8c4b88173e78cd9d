/*
 * Defines the state changes for the login preferences screen. Each reduce() returns a copy of
 * LoginPreferencesState in which only the named fields are replaced, so the input state is left as
 * it was. The preference reducers each start one flow (dialog, authentication or setup) with a
 * RadioButtonState, while SetRadio settles all three at once.
 */
package app.settings

import com.tormebex.core.arch.StateReducer
import radio.RadioButtonState
import settings.preference.AuthenticateEvent
import settings.preference.DisplayEvent
import settings.preference.LoginPreferencesState
import settings.preference.SetupEvent

sealed interface SettingsReducer: StateReducer<LoginPreferencesState> {
    /**
     * Stores the chosen radio, which may be null. In the same copy it resets the deletion dialog,
     * authentication and setup to dismissed or skipped, so no flow stays pending after a
     * selection.
     */
    class SetRadio(private val radio: RadioButtonState?): SettingsReducer {
        override fun reduce(initialState: LoginPreferencesState): LoginPreferencesState {
            return initialState.copy(
                currentRadioSetting = radio,
                showDataDeletionDialog = DisplayEvent.DialogDismissed,
                authenticatePreference = AuthenticateEvent.AuthenticateSkipped,
                preferenceSetup = SetupEvent.SetupSkipped
            )
        }
    }
    /**
     * Only dismisses the deletion dialog; the current radio and the other events keep their
     * values.
     */
    object ResetRadio: SettingsReducer {
        override fun reduce(initialState: LoginPreferencesState): LoginPreferencesState {
            return initialState.copy(
                showDataDeletionDialog = DisplayEvent.DialogDismissed,
            )
        }
    }
    /**
     * Replaces the whole list rather than merging it with the previous one.
     */
    class SetRadioSettings(private val radioSettings: List<RadioButtonState>): SettingsReducer {
        override fun reduce(initialState: LoginPreferencesState): LoginPreferencesState {
            return initialState.copy(radioSettings = radioSettings)
        }
    }
    class SetPreferenceDetail(val preferenceState: RadioButtonState): SettingsReducer {
        override fun reduce(initialState: LoginPreferencesState): LoginPreferencesState {
            return initialState.copy(
                authenticatePreference = AuthenticateEvent.Started(preferenceState)
            )
        }
    }
    class SetPreference(private val preferenceState: RadioButtonState): SettingsReducer {
        override fun reduce(initialState: LoginPreferencesState): LoginPreferencesState {
            return initialState.copy(
                showDataDeletionDialog = DisplayEvent.DisplayDialog(preferenceState)
            )
        }
    }
    class SetPreferenceItem(val preferenceState: RadioButtonState): SettingsReducer {
        override fun reduce(initialState: LoginPreferencesState): LoginPreferencesState {
            return initialState.copy(
                preferenceSetup = SetupEvent.Started(preferenceState)
            )
        }
    }
}
