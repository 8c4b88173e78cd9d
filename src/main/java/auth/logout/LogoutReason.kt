/*
 * Closed set of logout causes, each with a fixed readable message. CustomLogoutReason carries any
 * caller-supplied text as its message.
 */
package auth.logout

sealed class LogoutReason(val message: String) {

    object UserLogout : LogoutReason("User")

    object PinInactivityTimeout : LogoutReason("Pin inactivity background time exceeded")

    object DispatchedAction : LogoutReason("Dispatched action")

    object InactivityTimeout : LogoutReason("Inactivity background time exceeded")

    object BiometricsDeactivated : LogoutReason("Biometrics has just been deactivated")

    class CustomLogoutReason(value: String) : LogoutReason(value)
}
