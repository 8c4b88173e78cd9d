/*
 * Holds the collaborators that the suggestion dialog's button listeners act on and does no work
 * itself. The fields keep the constructor values, but the flag store is exposed only as a
 * Toggleable.
 */
package com.tormebex.biometric.suggest.presentation

import androidx.lifecycle.ViewModel

import app.directory.Directory
import app.directory.DirectoryListener
import app.directory.Directory as LoginPreferenceProvider
import app.directory.DirectoryListener as LoginPreferenceSwitcher
import auth.storage.AuthStorage
import app.toggle.BooleanFlagStore
import app.toggle.Toggleable

class BiometricLoginSuggestViewModel(
    biometricLoginSuggestRepository: BooleanFlagStore,
    loginPreferenceProvider: Directory,
    loginPreferenceSwitcher: DirectoryListener,
    oAuthStorageManager: AuthStorage,
) : ViewModel() {

    /**
     * Only toggle() is reachable from here, which the dialog calls on dismiss.
     */
    val repository: Toggleable = biometricLoginSuggestRepository
    val loginPreferenceProvider: LoginPreferenceProvider = loginPreferenceProvider
    /**
     * The aliases are the same Directory and DirectoryListener types as the parameters.
     */
    val loginPreferenceSwitcher: LoginPreferenceSwitcher = loginPreferenceSwitcher
    val oAuthStorageManager: AuthStorage = oAuthStorageManager

}
