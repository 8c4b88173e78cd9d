/*
 * When the app returns to the foreground while the stored login preference equals the PIN-enabled
 * preference, cancels the pending inactivity logout through the shared scheduler; any other
 * preference leaves it untouched.
 */
package com.tormebex.pin.logout

import android.app.Activity
import lifecycle.ActivityListener
import com.tormebex.repo.ValueRepository
import auth.login.PrefSpecs
import logout.TaskScheduler
import pinstate.PinEnabledState

class PinLogoutActivityListener(
    private val preferenceRepository: ValueRepository<PrefSpecs>,
    private val logoutTaskScheduler: TaskScheduler,
) : ActivityListener {

    override fun onAppForegrounded(activity: Activity?, visible: Boolean) {
        if (preferenceRepository.get() == PinEnabledState.prefSpecs) {
            logoutTaskScheduler.cancel()
        }
    }
}
