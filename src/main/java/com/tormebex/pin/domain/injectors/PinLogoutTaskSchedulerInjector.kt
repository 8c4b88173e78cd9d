/*
 * Lazily builds one shared logout scheduler on first access, whose task waits the configured
 * inactivity timeout, converted from seconds to Long, before running.
 */
package com.tormebex.pin.domain.injectors

import com.tormebex.pin.logout.LogoutWorkTask
import logout.LogoutWorkScheduler
import pinconfig.PinConfigHolder

object PinLogoutTaskSchedulerInjector {
    val pinLogoutWorkTaskScheduler by lazy {
        val pinConfiguration = PinConfigHolder.pinConfiguration
        val inactivityTimeout = pinConfiguration.inactivityTimeoutSeconds

        val logoutTask = LogoutWorkTask(inactivityTimeout.toLong())
        LogoutWorkScheduler(
            task = logoutTask
        )
    }
}
