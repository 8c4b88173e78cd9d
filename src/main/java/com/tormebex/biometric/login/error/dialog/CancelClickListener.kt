/*
 * Cancel button handler that only dismisses the dialog, which leaves retryRequested false so that
 * onDismiss falls back to manual login.
 */
package com.tormebex.biometric.login.error.dialog

import android.content.DialogInterface

class CancelClickListener(
    private val dialog: BiometricLoginErrorDialog
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialogInterface: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
    }

}
