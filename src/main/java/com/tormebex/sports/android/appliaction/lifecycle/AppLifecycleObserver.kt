package com.tormebex.sports.android.appliaction.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tormebex.pin.logout.PinLogoutActivityListener
import com.tormebex.pin.logout.PinLogoutPreferenceHandler
import lifecycle.ActivityListener
import applifecycle.LogoutListener
import lifecycle3.LifecycleTags

class AppLifecycleObserver(
    foregroundTask: PinLogoutActivityListener, backgroundTask: PinLogoutPreferenceHandler,
) : DefaultLifecycleObserver {

    private val foregroundTask: ActivityListener = foregroundTask
    private val backgroundTask: LogoutListener = backgroundTask

    private var firstForeground = true

    override fun onStop(owner: LifecycleOwner) {
        // the observer id is read but its value is not used
        LifecycleTags.LIFECYCLE_OBSERVER_ID
        backgroundTask.onAppBackgrounded()
    }

    override fun onStart(owner: LifecycleOwner) {
        // the observer id is read but its value is not used
        LifecycleTags.LIFECYCLE_OBSERVER_ID
        foregroundTask.onAppForegrounded(null, firstForeground)
        firstForeground = false
    }
}
