/*
 * Starts a fresh sign-in for one login preference when a journey action has the
 * PREF_AUTHENTICATION id. The action's data is read as a numeric preference id, looked up in the
 * directory, and wrapped in an auth request that pre-fills the stored user key as the login hint;
 * the provider's strategy for this context then authenticates it. Other actions continue to the
 * preference setup dispatcher.
 */
package com.tormebex.sports.android.myaccount.navigation.dispatcher

import android.content.Context

import app.login.config.PrefSwitchingAuthProvider
import auth.login.AuthRequest
import auth.login.NavigationOptions
import auth.storage.LoginSession
import auth.storage.PreferencesTicketStore
import app.directory.CompositeLoginPreferenceProvider
import app.directory.Directory
import app.login.config.AuthProvider

import com.tormebex.myaccount.arch.model.JourneyId

import analytics.MyAccountAnalytics
import navigation2.NavigableAction

class PreferenceAuthenticationDispatcher(
    private val context: Context,
    loginPreferenceProvider: CompositeLoginPreferenceProvider,
    authProvider: PrefSwitchingAuthProvider,
    loginRepository: PreferencesTicketStore,
    myAccountAnalytics: MyAccountAnalytics,
    nextDispatcher: PreferenceSetupDispatcher?
) :
    BaseUserActionDispatcher<NavigableAction.JourneyAction>(myAccountAnalytics, nextDispatcher) {
    private val loginPreferenceProvider: Directory = loginPreferenceProvider
    private val authProvider: AuthProvider = authProvider
    private val loginRepository: LoginSession = loginRepository
    override fun canHandle(action: NavigableAction): Boolean {
        return action is NavigableAction.JourneyAction && action.id == JourneyId.PREF_AUTHENTICATION
    }

    override fun handle(action: NavigableAction.JourneyAction) {
        // Data that is not a decimal integer makes toInt throw NumberFormatException; missing data
        // or an unknown id leaves authRequest null.
        val authRequest = action.data
            ?.let { loginPreferenceProvider.findById(it.toInt()) }
            ?.let { pref ->
                AuthRequest(
                    prefSpecs = pref,
                    null,
                    // The sign-in page is opened for the signed-in user again.
                    data = NavigationOptions(
                        loginHint = loginRepository.getUserKey()
                    )
                )
            }

        // With a null request nothing happens and the action is not forwarded.
        authRequest?.let { request ->
            authProvider.createStrategy(context)
                .authenticate(request)
        }
    }
}
