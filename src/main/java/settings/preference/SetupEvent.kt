/*
 * Either setup started for a radio preference, or it was skipped.
 */
package settings.preference

import radio.RadioButtonState

sealed interface SetupEvent {
    data class Started(val setupPreference: RadioButtonState) : SetupEvent

    object SetupSkipped : SetupEvent
}
