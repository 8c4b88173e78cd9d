package com.tormebex.sports.android.registration.view

import android.content.DialogInterface

/**
 * A [DialogInterface.OnCancelListener] that closes registration when canceled.
 *
 * @property activity the [RegistrationActivity] whose view model is notified.
 */
class RegistrationDialogCancelListener(val activity: RegistrationActivity) :
    DialogInterface.OnCancelListener {

    /**
     * Closes registration through the [activity]'s view model.
     */
    override fun onCancel(dialog: DialogInterface?) {
        // Canceling the dialog, for example with back, closes registration just as a button click
        // does.
        activity.viewModel.closeRegistration()
    }
}
