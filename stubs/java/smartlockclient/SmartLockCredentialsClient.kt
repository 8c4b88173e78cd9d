// Stand-in for the Smart Lock for Passwords credentials client (a Google sign-in service that no
// package registry here serves). It keeps each credentials request the app makes; no saved
// credential ever comes back, so the app's sign-in prompt shows nothing.
package smartlockclient

import android.app.Activity
import smartlock.SmartLockRequest

class SmartLockCredentialsClient(val activity: Activity) {
    val requests = mutableListOf<SmartLockRequest>()

    fun requestCredentials(request: SmartLockRequest) {
        requests += request
    }

    companion object {
        /** The last client made, as a test sees what the app asked for. */
        var last: SmartLockCredentialsClient? = null
            internal set
    }

    init {
        last = this
    }
}
