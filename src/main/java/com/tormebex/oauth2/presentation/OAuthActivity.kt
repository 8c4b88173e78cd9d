/*
 * Hosts the OAuth login screen: onCreate builds an AuthRequest from intent extras, binds an
 * AuthViewModel to the layout, observes its finish and missing-browser events, then starts
 * authentication with an OAuthUseCase whose refresh and authorize strategies come from the shared
 * auth state. The use case has to be assigned to the view model before authenticate is called. A
 * finish event dispatches any next action through a weak-context dispatcher and closes the
 * activity, while a missing-browser event shows a dialog. onCreate, onStart and onStop also report
 * to a tracing and app-state monitor.
 */
package com.tormebex.oauth2.presentation

import app.dispatch.WeakContextActionDispatcher
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import auth.login.AuthRequest
import auth.login.LoginPreference
import auth.login.LoginStrategyRequest
import auth.login.LoginType
import app.auth.state.AuthStateFactory
import app.auth.state.AuthStatusHolder
import bindings.OAuthActivityBinding
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.login.preference.injector.LoginPreferenceProviderInjector
import com.tormebex.oauth2.injector.OAuthRepositoryInjector
import com.tormebex.oauth2.strategy.OAuthUseCase
import com.tormebex.sports.android.R
import com.tormebex.util.model.ExposedAction
import app.dialog.NoBrowserDialogFragment
import app.dispatch2.DispatcherProvider
import event.EventObserver
import kotlinx.coroutines.Dispatchers
import launcher.ActionLauncherProvider
import app.directory.CompositeLoginPreferenceProvider
import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.OAuthMissingBrowserAnalytics
import host.HostActivity
import observables.ObservableHolder

@Instrumented
internal class OAuthActivity: HostActivity(), TraceFieldInterface {

    private lateinit var binding: OAuthActivityBinding
    private lateinit var actionsDispatcher: WeakContextActionDispatcher
    /**
     * Resolved once, when the activity object is constructed, before onCreate runs.
     */
    private val loginPreferenceRepository: CompositeLoginPreferenceProvider = LoginPreferenceProviderInjector.getProvider()

    private lateinit var oAuthViewModel: AuthViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("OAuthActivity")
        // Tries enterMethod once; a NoSuchFieldError skips the trace entry, any other error leaves
        // onCreate.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "OAuthActivity#onCreate", null)
                break
            } catch (e: NoSuchFieldError) {
                break
            }
        }
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_oauth)

        actionsDispatcher =
            WeakContextActionDispatcher(this, ActionLauncherProvider.dispatcher)

        // A missing intent or extra gives the default preference id, and an id the repository does
        // not know also falls back to LoginPreference.DEFAULT.
        val prefSpecs = loginPreferenceRepository
            .findById(intent?.getIntExtra("login_preference_extra", LoginPreference.DEFAULT.id)
                ?: LoginPreference.DEFAULT.id) ?: LoginPreference.DEFAULT

        // Extras that are absent leave nextAction and data null.
        val authRequest = AuthRequest(
            prefSpecs = prefSpecs,
            nextAction = intent
                ?.getSerializableExtra("next_action_extra") as ExposedAction?,
            data = intent?.getSerializableExtra("auth_parameters_extra")
        )

        // Built directly rather than through a provider, so each activity instance, including a
        // recreated one, gets a fresh view model.
        oAuthViewModel = AuthViewModel(
                authRequest,
                AuthStatusHolder.authStatusFlow,
            OAuthMissingBrowserAnalytics(ComponentHolder.defaultComponent),
            DispatcherProvider.DefaultDispatcherProvider())

        binding.setViewModel(oAuthViewModel)

        // Every finish closes this activity, whether or not a next action was dispatched.
        oAuthViewModel.authFinishEvent.observe(this, EventObserver { authFinish ->
            authFinish.nextAction?.let {
                actionsDispatcher.dispatch(it)
            }

            finish()
        })
        oAuthViewModel.missingBrowserEvent.observe(this, EventObserver {
            NoBrowserDialogFragment().show(supportFragmentManager,
                "MissingWebBrowserTag")
        })

        val authStateProvider = AuthStateFactory.createAuthState().getAuthResults()

        // Both strategies come from the same provider with the same origin and differ only in
        // login type: Automatic for token refresh, Manual with this activity for authorization.
        val authenticateUseCase = OAuthUseCase(
            OAuthRepositoryInjector.createRepository(),
                tokenRefreshStrategy = authStateProvider.create(LoginStrategyRequest(
                    origin = "oauth_activity",
                    loginType = LoginType.Automatic
                )),
                authorizeStrategy = authStateProvider.create(LoginStrategyRequest(
                    origin = "oauth_activity",
                    loginType = LoginType.Manual(this)
                )),
            ObservableHolder.instance,
            Dispatchers.IO
        )

        oAuthViewModel.authUseCase = authenticateUseCase

        // Called only from onCreate, so each new activity instance starts its own authorization
        // attempt.
        oAuthViewModel.authenticate()
        TraceMachine.exitMethod()
    }

    public override fun onStart() {
        super.onStart()
        // Tells the app-state monitor the activity started, after the superclass has handled
        // onStart.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    public override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    companion object {
        internal const val INITIAL_VALUE = 0
    }
}
