/*
 * OK handler that clears persistent auth storage and then applies any login preference found for
 * the biometric feature to the switcher.
 */
package com.tormebex.biometric.suggest.presentation

import android.content.DialogInterface

import biometric.login.BiometricLoginFeature
import app.directory.applyTo

class SuggestConfirmListener(private val dialog: BiometricLoginSuggestDialog) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        this.dialog.viewModel.value.apply {
            oAuthStorageManager.clearPersistent()
            // A null lookup applies nothing, but the storage has already been cleared.
            loginPreferenceProvider.findByRequest(BiometricLoginFeature.FEATURE)?.apply {
                applyTo(loginPreferenceSwitcher)
            }
        }
    }
}
