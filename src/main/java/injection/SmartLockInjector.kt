package injection

import android.app.Activity
import smartlockclient.SmartLockCredentialsClient

/** Makes the Smart Lock credentials client of a screen. */
object SmartLockInjector {
    fun interface Factory {
        fun create(activity: Activity): SmartLockCredentialsClient
    }

    @JvmStatic
    fun get(): Factory = Factory { SmartLockCredentialsClient(it) }
}
