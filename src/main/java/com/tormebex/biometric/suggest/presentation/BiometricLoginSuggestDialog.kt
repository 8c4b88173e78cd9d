/*
 * Shows an alert that suggests biometric login: OK runs SuggestConfirmListener and Cancel only
 * dismisses. Both listeners reach the view model through this fragment, and every dismissal
 * toggles the stored suggestion flag.
 */
package com.tormebex.biometric.suggest.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy

import com.tormebex.sports.android.R

class BiometricLoginSuggestDialog : DialogFragment() {

    /**
     * The store is the activity's, so the view model outlives the dialog and is shared with it;
     * the factory runs only when that store has none yet.
     */
    val viewModel = createViewModelLazy(
        viewModelClass = BiometricLoginSuggestViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { BiometricLoginSuggestViewModelFactory() }
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .apply { setMessage(R.string.biometric_suggestion) }
            .setPositiveButton(
                android.R.string.ok,
                SuggestConfirmListener(this)
            )
            .setNegativeButton(
                android.R.string.cancel,
                DialogButtonListener(this)
            )
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on any dismissal, whether after either button or otherwise, so the flag is
        // toggled once per dismissal.
        viewModel.value.repository.toggle()
    }
}
