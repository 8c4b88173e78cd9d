/*
 * Opens the registration page for an origin, choosing the launch path from the registration state
 * held in a weak reference. A Started state opens the URL through its own context, an Idle state
 * opens it in a browser, and any other state does nothing.
 */
package registration

import app.dispatch.UriLauncher
import auth.registration.RegistrationUrlProvider
import registration2.RegistrationEvent
import registration2.RegistrationOrigin
import java.lang.ref.WeakReference

/**
 * Registration launcher
 */
internal class RegistrationLauncher(
    private val launchModeRef: WeakReference<RegistrationEvent>,
    private val uriLauncher: UriLauncher,
    private val registrationUrlProvider: RegistrationUrlProvider,
) {

    /**
     * Opens the registration URL for [origin] according to the current launch mode
     */
    fun routeOrigin(origin: RegistrationOrigin) {
        // The reference may already be cleared, which gives null, so neither branch matches and
        // nothing opens.
        val launchMode = launchModeRef.get()

        if (launchMode is RegistrationEvent.Started) {
            // The URL is opened with the context carried by the Started event.
            uriLauncher.launch(launchMode.context, registrationUrlProvider.buildUrl(origin))
        } else if (launchMode is RegistrationEvent.Idle) {
            uriLauncher.launchInBrowser(registrationUrlProvider.buildUrl(origin))
        }
    }
}
