/*
 * Cancel handler that only dismisses the fragment, which leads to its onDismiss flag toggle.
 */
package com.tormebex.biometric.suggest.presentation

import android.content.DialogInterface

class DialogButtonListener(
    private val dialog: BiometricLoginSuggestDialog
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        this.dialog.dismiss()
    }
}
