/*
 * Retry handler: removes the dismissal callback so the snackbar's closing won't reset state to
 * Idle, then restarts login.
 */
package com.tormebex.pin.view

import android.view.View
import com.google.android.material.snackbar.Snackbar

class PinSnackbarAction(
    private val snackbar: Snackbar,
    private val activity: PinLoginActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        snackbar.removeCallback(activity.snackbarListener)
        activity.presenter.startLogin()
    }
}
