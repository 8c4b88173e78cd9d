package auth.registration

import registration.RegistrationLauncher
import registration2.RegistrationEvent

/**
 * Creates the launcher that runs one registration once it has been started.
 */
internal interface RegistrationFlowFactory {
    fun createFlow(mode: RegistrationEvent.Started): RegistrationLauncher
}
