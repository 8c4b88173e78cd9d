/*
 * Either a dialog is shown for a preference state, or it was dismissed.
 */
package settings.preference

import radio.RadioButtonState

sealed interface DisplayEvent {
    data class DisplayDialog(val preferenceState: RadioButtonState) : DisplayEvent
    object DialogDismissed : DisplayEvent
}
