/*
 * Actions on the data-deletion login setting. Each one carries the radio button state it concerns,
 * and the shared state property lets callers read that state without matching the subtype.
 */
package settings.preference

import radio.RadioButtonState

sealed interface DataDeletionAction {
    val state: RadioButtonState

    data class PreferenceSetup(override val state: RadioButtonState) : DataDeletionAction
    data class AuthenticatePrefChange(override val state: RadioButtonState) : DataDeletionAction
    data class ChangePreference(override val state: RadioButtonState) : DataDeletionAction
    data class KeepCurrentPreference(override val state: RadioButtonState) : DataDeletionAction
    data class AskToConfirmDataDeletion(override val state: RadioButtonState) : DataDeletionAction

}
