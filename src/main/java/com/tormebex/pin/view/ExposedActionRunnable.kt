/*
 * Dispatches an optional action through the activity's navigator, then finishes the activity
 * whether or not an action was given.
 */
package com.tormebex.pin.view

import com.tormebex.util.model.ExposedAction

class ExposedActionRunnable(
    private val action: ExposedAction?,
    private val activity: PinLoginActivity
) : Runnable {
    override fun run() {
        action?.let {
            activity.navigator.dispatchInContext(activity, it)
        }

        activity.finish()
    }
}
