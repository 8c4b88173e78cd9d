/*
 * Retry button handler that sets retryRequested before dismissing, because onDismiss reads that
 * flag to rerun the biometric login.
 */
package com.tormebex.biometric.login.error.dialog

import android.content.DialogInterface

class RetryClickListener(
    private val dialog: BiometricLoginErrorDialog
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialogInterface: DialogInterface,
        which: Int
    ) {
        dialog.retryRequested = true
        dialog.dismiss()
    }

}
