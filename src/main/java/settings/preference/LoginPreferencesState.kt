/*
 * Screen state: the radio options, the selected one or null, plus the current dialog,
 * authentication and setup events.
 */
package settings.preference

import com.tormebex.core.arch.ViewState
import radio.RadioButtonState

data class LoginPreferencesState(

    val radioSettings: List<RadioButtonState>,
    val currentRadioSetting: RadioButtonState?,
    val showDataDeletionDialog: DisplayEvent,
    val authenticatePreference: AuthenticateEvent,
    val preferenceSetup: SetupEvent,

    ) : ViewState
