/*
 * Forwards every snackbar dismissal, whatever its event code, to a listener; the login activity
 * implements it to reset the pin state to Idle.
 */
package com.tormebex.pin.view

import com.google.android.material.snackbar.Snackbar

class PinSnackbarCallback(val pinSnackbarListener: PinSnackbarListener) : Snackbar.Callback() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        pinSnackbarListener.onSnackbarDismissed(transientBottomBar)
    }

    interface PinSnackbarListener {
        fun onSnackbarDismissed(bottomBar: Snackbar?)
    }
}
