/*
 * Opens the OAuth screen for an auth request, passing the next action, the preference id and
 * optional navigation options as intent extras.
 */
package com.tormebex.oauth2.strategy

import android.content.Context
import android.content.Intent
import auth.login.AuthRequest
import auth.login.NavigationOptions
import authstrategy.AuthStrategy
import com.tormebex.oauth2.presentation.OAuthActivity

class OAuthNavigationStrategy(private val context: Context) : AuthStrategy {
    override fun authenticate(authRequest: AuthRequest) {
        context.startActivity(Intent(context, OAuthActivity::class.java).apply {
            // Android requires this flag when the context is not an Activity, such as an
            // application context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("next_action_extra", authRequest.nextAction)
            putExtra(
                "login_preference_extra",
                authRequest.prefSpecs.id
            )
            (authRequest.data as? NavigationOptions)?.let {
                // Added only when the request data is NavigationOptions, so the screen must cope
                // with this extra being absent.
                putExtra("auth_parameters_extra", it)
            }
        })
    }
}
