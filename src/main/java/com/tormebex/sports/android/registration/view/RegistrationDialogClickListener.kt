package com.tormebex.sports.android.registration.view

import android.content.DialogInterface

/**
 * A [DialogInterface.OnClickListener] that closes registration when clicked.
 *
 * @property activity the [RegistrationActivity] whose view model is notified.
 */
class RegistrationDialogClickListener(val activity: RegistrationActivity) :
    DialogInterface.OnClickListener {

    /**
     * Closes registration through the [activity]'s view model.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The which argument is ignored, so every button on the dialog closes registration the
        // same way.
        activity.viewModel.closeRegistration()
    }
}
