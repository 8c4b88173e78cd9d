package com.tormebex.sports.android.appliaction.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver as e_2
import androidx.lifecycle.LifecycleOwner as p_2
import com.tormebex.pin.logout.PinLogoutActivityListener
import com.tormebex.pin.logout.PinLogoutPreferenceHandler
import lifecycle.ActivityListener
import applifecycle.LogoutListener
import lifecycle3.LifecycleTags

class AppLifecycleObserver(
    foregroundTask: PinLogoutActivityListener, backgroundTask: PinLogoutPreferenceHandler,
) : e_2 {

    private val foregroundTask: ActivityListener = foregroundTask
    private val backgroundTask: LogoutListener = backgroundTask

    private var firstForeground = true

    override fun onStop(owner: p_2) {
        // the observer id is read but its value is not used
        LifecycleTags.LIFECYCLE_OBSERVER_ID
        backgroundTask.onAppBackgrounded()
    }

    override fun onStart(owner: p_2) {
        // the observer id is read but its value is not used
        LifecycleTags.LIFECYCLE_OBSERVER_ID
        foregroundTask.onAppForegrounded(null, firstForeground)
        firstForeground = false
    }
}
