/*
 * Closed set of login kinds; only Manual carries state, the HostActivity it runs in.
 */
package auth.login

import host.HostActivity

sealed class LoginType {
    object Automatic : LoginType()
    data class Manual(val activity: HostActivity) : LoginType()
    object Cancelled : LoginType()
}
