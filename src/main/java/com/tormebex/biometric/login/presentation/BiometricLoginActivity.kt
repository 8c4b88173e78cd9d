/*
 * Runs a one-shot biometric login screen that shows the system biometric prompt on creation and
 * passes its success or error to the view model. The view model replies through observed login
 * results. A finish result dispatches the optional next action. A manual-fallback result retries
 * with automatic preferences. An idle result shows an error dialog. The activity finishes after
 * both the fallback and finish results.
 */
package com.tormebex.biometric.login.presentation

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.activity.viewModels
import com.tormebex.sports.config.modules.BiometricConfigHolder
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.tormebex.biometric.login.error.dialog.BiometricLoginErrorDialog
import com.tormebex.login.preference.injector.LoginPreferenceProviderInjector
import com.tormebex.login.preference.injector.LoginPreferenceSwitcherInjector
import com.tormebex.sports.android.R
import com.tormebex.util.model.ExposedAction
import java.util.concurrent.Executor
import app.dispatch.ActionDispatcher
import app.dispatch.WeakContextActionDispatcher
import auth.login.AuthRequest
import auth.login.LoginPreference
import authenticator.AuthenticatorMapper
import biometric.login.BiometricLoginFeature
import biometric.login.BiometricTypeMapper
import event.EventObserver
import app.auth.state.AuthStateFactory
import launcher.ActionLauncherProvider
import app.directory.applyTo
import app.login.LoginResult

@Instrumented
class BiometricLoginActivity : AppCompatActivity() {
    /**
     * Built lazily on first access in onCreate; the factory reads the optional next action from
     * the launching intent, which stays null when the extra is absent.
     */
    private val viewModel: BiometricLoginViewModel by viewModels {
        BiometricLoginViewModelFactory(
            AuthRequest(
                prefSpecs = BiometricLoginFeature.FEATURE,
                nextAction = intent?.getSerializableExtra(NEXT_ACTION_EXTRA) as ExposedAction?
            )
        )
    }

    private lateinit var executor: Executor
    private lateinit var actionDispatcher: ActionDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionDispatcher = WeakContextActionDispatcher(this, ActionLauncherProvider.dispatcher)

        // Main-thread executor, so prompt callbacks reach the view model on the main thread, where
        // its LiveData values are set directly.
        executor = ContextCompat.getMainExecutor(this)

        viewModel.observableLoginEvents.observe(this, EventObserver { state ->
            when (state) {
                // The view model emits Idle after the post-prompt login throws, so Idle shows the
                // error dialog.
                LoginResult.Idle -> BiometricLoginErrorDialog().show(supportFragmentManager, "BiometricLoginErrorDialogTag")

                is LoginResult.ManualLoginFallback -> {
                    state.errorMessage?.let { message ->
                        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                    }
                    val authProvider = AuthStateFactory.createAuthState()
                    val provider = LoginPreferenceProviderInjector.getProvider()
                    val switcher = LoginPreferenceSwitcherInjector.getSwitcher()
                    // Applies the stored automatic preference to the switcher if one is found,
                    // then authenticates with a copy of the original request whose preference is
                    // Automatic, keeping its next action.
                    state.authRequest.run {
                        provider.findByRequest(LoginPreference.Automatic)?.applyTo(switcher)
                        copy(prefSpecs = LoginPreference.Automatic)
                    }.let { authRequest ->
                        authProvider.createStrategy(this).authenticate(authRequest = authRequest)
                    }
                    // Closes right after starting the fallback strategy, without waiting for its
                    // outcome.
                    finish()
                }

                is LoginResult.Finish -> {
                    state.nextAction?.let(actionDispatcher::dispatch)
                    finish()
                }
            }
        })

        // The prompt is shown on every onCreate call.
        BiometricPrompt(this, executor, authenticationCallback).run {
            authenticate(createPromptInfo())
        }
    }

    override fun onStart() {

        super.onStart()

        // Reports this activity's start to the application state monitor, paired with the stop
        // report in onStop.
        ApplicationStateMonitor.getInstance().activityStarted()

    }


    override fun onStop() {

        super.onStop()

        ApplicationStateMonitor.getInstance().activityStopped()

    }


    companion object {
        @JvmStatic
        val NEXT_ACTION_EXTRA = "next_action_extra"
    }

    /**
     * Initialised at construction, so it is ready before onCreate uses it; only terminal errors
     * and success are forwarded, as onAuthenticationFailed is not overridden.
     */
    private val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            viewModel.onAuthenticationError(errorCode, errString)
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            viewModel.performLogin()
        }
    }

    /**
     * Passes the configured biometric types through the type-id and authenticator mappers to get
     * the allowed-authenticator flags.
     */
    private fun BiometricPrompt.createPromptInfo(): BiometricPrompt.PromptInfo {
        val promptTitle = getString(R.string.biometric_prompt_title)
        val cancelButtonText = getString(android.R.string.cancel)
        val allowedTypes = BiometricConfigHolder.biometricConfiguration.supportedBiometrics
        val authenticatorTypes = AuthenticatorMapper.toAuthenticators(BiometricTypeMapper.toTypeIds(allowedTypes))
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(promptTitle)
            .setNegativeButtonText(cancelButtonText)
            .setAllowedAuthenticators(authenticatorTypes)
            .build()
    }
}
