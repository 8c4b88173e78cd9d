/*
 * Builds the suggestion view model from global injectors each time the activity's store asks for
 * one. The preference repository comes from a shared lazy, but it is wrapped in a new
 * BooleanFlagStore on each call.
 */
package com.tormebex.biometric.suggest.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.auth.state.ServiceHolder
import app.toggle.BooleanFlagStore
import com.tormebex.biometric.suggest.injector.BiometricLoginSuggestRepositoryInjector
import com.tormebex.login.preference.injector.LoginPreferenceProviderInjector
import com.tormebex.login.preference.injector.LoginPreferenceSwitcherInjector

class BiometricLoginSuggestViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is never read, and the result is always a BiometricLoginSuggestViewModel cast to
     * T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BiometricLoginSuggestViewModel(
            BooleanFlagStore(
                BiometricLoginSuggestRepositoryInjector.repository.value
            ),
            LoginPreferenceProviderInjector.getProvider(),
            LoginPreferenceSwitcherInjector.getSwitcher(),
            oAuthStorageManager = ServiceHolder.service
        ) as T
    }
}
