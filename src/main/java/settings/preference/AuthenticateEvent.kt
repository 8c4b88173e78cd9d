/*
 * Either authentication started for a chosen radio preference, or it was skipped.
 */
package settings.preference

import radio.RadioButtonState

sealed interface AuthenticateEvent {
    data class Started(val authenticatePreference: RadioButtonState) : AuthenticateEvent
    object AuthenticateSkipped : AuthenticateEvent

}
