/*
 * Hosts the PIN login screen. It inflates a frame container, adds the PIN verifier fragment and
 * builds a presenter for automatic login, taking the exposed action and extras from the launching
 * intent. The presenter receives this activity as its view. External events posted to the shared
 * view model are turned into presenter calls. Showing an action always ends the activity, with or
 * without navigation. A login failure shows a snackbar whose retry restarts login and whose plain
 * dismissal returns the state to Idle. The presenter, view model and binding are lateinit and
 * exist only after onCreate has run.
 */
package com.tormebex.pin.view

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.alarm.AlarmRunnable
import app.auth.state.AuthStateFactory
import app.auth.state.AuthStatusHolder
import app.directory.applyTo
import app.dispatch2.DispatcherProvider
import app.flow3.Analytics
import app.layout.LayoutBinding
import app.login.config.LoginRegistration
import app.ui.actions.ActionListener
import app.ui.actions.ActionView
import auth.login.AuthRequest
import auth.login.LoginPreference
import auth.login.LoginStrategyRequest
import auth.login.LoginType
import host.HostActivity
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.login.model.AuthProcessStatus
import com.tormebex.login.preference.injector.LoginPreferenceProviderInjector
import com.tormebex.login.preference.injector.LoginPreferenceSwitcherInjector
import com.tormebex.pin.presentation.fragments.PinVerifierFragment
import com.tormebex.pin.presentation.presenters.PinLoginPresenter
import com.tormebex.sports.android.R
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import kotlinx.coroutines.cancel
import launcher.ActionLauncherProvider
import pinstate.ExternalEvent
import pinlogin.PinLoginState as PostcodeSearchState
import pinviewmodel.SharedPinViewModel

@Instrumented
class PinLoginActivity : HostActivity(), ActionView, PinSnackbarCallback.PinSnackbarListener,
    ActionListener,
    TraceFieldInterface {

    /**
     * onBackPressed, the snackbar handlers and onDestroy dereference this and throw if it is not
     * yet set.
     */
    lateinit var presenter: PinLoginPresenter
    /**
     * Obtained through ViewModelProvider with this activity as owner, so it outlives configuration
     * changes; it carries the pin state and the external events.
     */
    lateinit var sharedPinViewModel: SharedPinViewModel
    /**
     * Read once at construction; ExposedActionRunnable uses it to dispatch actions.
     */
    val navigator = ActionLauncherProvider.dispatcher

    lateinit var binding: LayoutBinding
    /**
     * A single instance is kept so the same object can be both added to and removed from a
     * snackbar.
     */
    val snackbarListener = PinSnackbarCallback(this)
    lateinit var pinVerifierFragment: PinVerifierFragment

    // New Relic trace hook; tracing is entered without a trace object
    override fun _nr_setTrace(trace: Trace?) {
    }

    /**
     * Posts to the UI thread, where the action, if any, is dispatched and the activity finished;
     * null means finish without navigating.
     */
    override fun showAction(action: ExposedAction?) {
        runOnUiThread(ExposedActionRunnable(action, this))
    }

    override fun hideActions() {
        runOnUiThread(AlarmRunnable(1, this))
    }

    override fun onAction(pinStateAction: PostcodeSearchState) {
        // postValue hands the state to the main thread, so this may be called off it; if several
        // posts happen before delivery, only the last value reaches observers.
        sharedPinViewModel.pinState.postValue(pinStateAction)
    }

    override fun onSnackbarDismissed(snackbar: Snackbar?) {
        // Reached only when the snackbar closes without a retry, because the retry action removes
        // this callback before the snackbar dismisses itself; the pin state is then reset to Idle.
        snackbar?.removeCallback(snackbarListener)
        presenter.pinStateContract.onAction(PostcodeSearchState.Idle)
    }

    override fun onClose() {

        // Shows a long snackbar on the root container that reports the login failure and offers a
        // try-again action.
        binding.container.let { container ->
            Snackbar.make(
                container,
                container.resources.getText(R.string.pin_logging_in_failure),
                Snackbar.LENGTH_LONG
            ).apply {
                setAction(
                    context.getText(R.string.pin_try_again),
                    PinSnackbarAction(this, this@PinLoginActivity),
                )
                // Registered so that a timeout or swipe resets the state through
                // onSnackbarDismissed.
                addCallback(snackbarListener)
                show()
            }
        }


    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Marks the auth strategy as failed after the default back handling, so status observers
        // see the login as failed.
        presenter.authProcessStatus.value = AuthProcessStatus.AUTH_STRATEGY_FAILED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before anything else; enterMethod may throw NoSuchFieldError, which is
        // swallowed so creation goes on untraced.
        TraceMachine.startTracing("PinLoginActivity")
        try {
            TraceMachine.enterMethod(null, "PinLoginActivity#onCreate", null)
        } catch (e: java.lang.NoSuchFieldError) {
            // tracing unavailable; continue untraced
        }
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the root must be a FrameLayout, which serves as both the root
        // and the container of the binding.
        val view = layoutInflater.inflate(R.layout.activity_pin_login, null, false)
            ?: throw NullPointerException("rootView")
        val layout = view as FrameLayout
        binding = LayoutBinding(layout, layout).also {
            setContentView(it.container)
        }

        pinVerifierFragment = PinVerifierFragment()

        // The verifier fragment goes into the view with id container, so the content view must
        // already be set when this transaction runs.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.container, pinVerifierFragment, null)
            commit()
        }


        // Built for automatic login with origin "pin page auto-login". The exposed action comes
        // from the extra_exposed_action extra. The boolean after it is only whether
        // extra_intent_action is present. createAuthState is called separately for the results and
        // for the strategy.
        presenter = PinLoginPresenter(
            this,
            AuthStateFactory.createAuthState().getAuthResults().create(
                LoginStrategyRequest(
                    origin = "pin page auto-login",
                    loginType = LoginType.Automatic
                )
            ),
            LoginPreferenceSwitcherInjector.getSwitcher(),
            LoginPreferenceProviderInjector.getProvider(),
            LoginRegistration.configuration.urlConfiguration.accountRecoveryUrl,
            this,
            Analytics.analyticsInstance,
            intent.getSerializableExtra("extra_exposed_action") as ExposedAction?,
            intent.hasExtra("extra_intent_action"),
            AuthStateFactory.createAuthState().createStrategy(this@PinLoginActivity),
            AuthStatusHolder.authStatusFlow,
            DispatcherProvider.DefaultDispatcherProvider()
        )


        // Created after the presenter because the observer below calls into it.
        sharedPinViewModel = ViewModelProvider(this)[SharedPinViewModel::class.java]
        sharedPinViewModel.externalEvent.observe(this) {

            when (it) {
                is ExternalEvent.Failed -> {
                    // Failure sets the failed status and restores the default login method on the
                    // switcher when the provider finds one. It then sends the user to the account
                    // recovery URL as a web view action, which also finishes this activity.
                    presenter.authProcessStatus.value = AuthProcessStatus.AUTH_STRATEGY_FAILED

                    presenter.loginPreferenceProvider.findByRequest(LoginPreference.defaultMethod)
                        ?.applyTo(presenter.loginPreferenceSwitcher)

                    val builder = ExposedAction.ExposedActionSpec()
                    builder.type = ActionType.WEB_VIEW_NAVIGATION
                    builder.target = presenter.accountRecoveryUrl
                    val action = ExposedAction(builder)

                    presenter.view.showAction(action)
                }

                is ExternalEvent.StartLogin -> {
                    presenter.startLogin()
                }

                is ExternalEvent.AutoLogin -> {

                    // Auto login applies the default method as well and authenticates with it and
                    // the intent's exposed action. It then finishes through showAction(null)
                    // without navigating.
                    presenter.loginPreferenceProvider.findByRequest(LoginPreference.defaultMethod)
                        ?.applyTo(presenter.loginPreferenceSwitcher)

                    presenter.authStrategy.authenticate(
                        AuthRequest(
                            LoginPreference.defaultMethod,
                            presenter.exposedAction,
                            null
                        )
                    )

                    presenter.view.showAction(null)
                }
            }
        }
        // Closes the trace opened at the top of onCreate.
        TraceMachine.exitMethod()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the presenter's coroutine scope so work launched there stops once the activity
        // is destroyed.
        presenter.scope.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Reports the activity's start, and its stop below, to the tracing agent's application
        // state monitor.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
