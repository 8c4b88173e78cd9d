/*
 * Builds a RegistrationLauncher for a started registration event, giving it the URI launcher, the
 * URL provider and a weak reference to the event.
 */
package auth.registration

import app.dispatch.UriLauncher
import java.lang.ref.WeakReference
import registration.RegistrationLauncher
import registration2.RegistrationEvent

internal class RegistrationFlowFactoryImpl(
    private val registrationUrlProvider: RegistrationUrlProvider,
    private val uriLauncher: UriLauncher,
) : RegistrationFlowFactory {

    override fun createFlow(mode: RegistrationEvent.Started): RegistrationLauncher {
        // The launcher gets only a weak reference, so it does not keep the event reachable by
        // itself.
        val startedRef = WeakReference<RegistrationEvent>(mode)
        return RegistrationLauncher(startedRef, uriLauncher, registrationUrlProvider)
    }

}
