/*
 * Routes a click on the login-change dialog by its operationType: 0 reports dismissal, 1 reports
 * confirmation, and any other value does nothing.
 */
package com.tormebex.pin.presentation.fragments

import android.content.DialogInterface

internal class ConfirmationClickListener(private val dialog: LoginChangeDialogFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val listener = dialog.loginChangeListener
        when (dialog.operationType) {
            0 -> listener.onLoginChangeDismissed()
            1 -> listener.onLoginChangeConfirmed()
        }
    }
}
