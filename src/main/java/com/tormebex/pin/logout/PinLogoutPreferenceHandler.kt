/*
 * Counterpart to the foreground listener: when the app goes to the background, enqueues the
 * delayed logout only if the stored login preference equals the PIN-enabled preference, which
 * starts the inactivity countdown.
 */
package com.tormebex.pin.logout

import applifecycle.LogoutListener
import com.tormebex.repo.ValueRepository
import auth.login.PrefSpecs
import logout.TaskScheduler
import pinstate.PinEnabledState

class PinLogoutPreferenceHandler(
    private val preferenceRepository: ValueRepository<PrefSpecs>,
    private val logoutTaskScheduler: TaskScheduler,
) : LogoutListener {

    override fun onAppBackgrounded() {
        val active = preferenceRepository.get() == PinEnabledState.prefSpecs

        if (active) {
            logoutTaskScheduler.enqueue()
        }
    }
}
