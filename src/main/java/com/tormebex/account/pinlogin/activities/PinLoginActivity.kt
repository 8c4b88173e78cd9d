/*
 * Hosts the PIN login screen. onCreate places a PinVerifierFragment in the container, builds a
 * PinLoginPresenter from service, configuration and Intent data together with this activity, and
 * then subscribes to the shared view model's verification events. Those events start a PIN login,
 * finish with the presenter's next action, or redirect to web navigation. A failed login shows a
 * snackbar with a retry action, and a login error shows a dialog. Dismissing either one returns
 * the PIN state to Idle. The activity ends through finishWithAction or finishWithIntent, and both
 * run their work on the UI thread before finishing.
 */
package com.tormebex.account.pinlogin.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tormebex.sports.android.R
import app.base.account.autologin.AutoLoginHandler
import app.base.account.dialogs.LoginErrorDialogFragment
import app.base.account.injection.AccountModule
import app.base.account.injection.AppConfig
import app.base.account.injection.EventModule
import app.base.account.injection.PageCheckerModule
import app.base.account.injection.ServiceModule
import app.base.account.model.AccountEvent
import app.base.account.model.LoginCommand
import app.base.account.pinflow.ActionMapperAdapter
import app.base.account.pinlogin.PinStateListener
import app.base.account.pinlogin.presentation.presenter.PinLoginPresenter
import app.base.account.pinlogin.presentation.view.PinLoginView
import app.base.account.pinlogin.snackbar.SnackbarDismissCallback
import app.base.common.holders.ApplicationHolder
import app.base.core.dispatch.actions.ActionDispatcher
import app.base.core.dispatchers.ActionDispatchers
import app.base.core.lifecycle.FunctionObserver
import app.base.extra.analytics.tracking.mappers.ActionMappers
import app.base.fragments.factory.FragmentFactoryProvider
import app.base.pages.injection.FragmentFactoryModule
import app.base.pages.injection.PageSourceModule
import app.base.pin.ui.model.PinState
import app.base.pin.ui.model.PinVerificationEvent
import app.base.pin.ui.viewmodel.SharedPinViewModel
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.account.model.whapi.ErrorData
import com.tormebex.pin.presentation.fragments.PinVerifierFragment
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import kotlinx.android.synthetic.main.activity_pin_login.container
import kotlin.NoWhenBranchMatchedException
import l.b.k.h
import l.o.d.a
import l.o.d.y
import unnamed.j

@Instrumented
class PinLoginActivity : h(),
    PinLoginView, LoginErrorDialogFragment.Listener, SnackbarDismissCallback.Listener, PinStateListener,
    TraceFieldInterface {

    companion object {
        /**
         * Key of the Intent extra that finishWithIntent starts. The presenter is only told whether
         * this extra is present.
         */
        private const val EXTRA_INTENT_ACTION = "extra_intent_action"
        /**
         * Key under which newIntent stores the ExposedAction, which may be null. onCreate reads it
         * back as a nullable ExposedAction for the presenter.
         */
        private const val EXTRA_EXPOSED_ACTION = "extra_exposed_action"
        /**
         * Factory to return an [Intent] for this activity.
         *
         * @param context the [Context] to return the [Intent] in reference to.
         * @param exposedAction the [ExposedAction] to attach to the [Intent].
         * @return the [Intent] for this activity.
         */
        @JvmStatic
        fun newIntent(context: Context, exposedAction: ExposedAction?): Intent {
            return Intent(context, PinLoginActivity::class.java).apply {
                setPackage(context.packageName)
                // NEW_TASK lets a Context that is not an Activity start this activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(EXTRA_EXPOSED_ACTION, exposedAction)
            }
        }

    }

    /**
     * Set in onCreate. handleViewState, RetryClickListener and both dismiss callbacks read it, so
     * none of them may run before onCreate.
     */
    private lateinit var presenter: PinLoginPresenter
    private lateinit var pinVerifierFragment: PinVerifierFragment
    private val actionHandler: ActionDispatcher = ActionDispatchers.dispatcher
    /**
     * Read once, when the activity is constructed, and handed unchanged to the presenter.
     */
    private val errorDataMap: Map<String, ErrorData> = AppConfig.instance().errorSettings.errorDataMap
    private lateinit var sharedPinViewModel: SharedPinViewModel
    /**
     * A single instance is used, so that showLoginFailure, onSnackbarDismissed and
     * RetryClickListener all add and remove the same object.
     */
    private val snackbarCallback = SnackbarDismissCallback(this)
    private val timeProvider: FragmentFactoryProvider = FragmentFactoryModule.provider

    override fun onPinStateChanged(state: PinState) {
        sharedPinViewModel.pinState.l(state)
    }

    override fun showLoginFailure() {
        // Long snackbar anchored to the container view. Its retry action repeats the PIN login
        // through RetryClickListener.
        val snackbar = Snackbar.make(container, R.string.account_failureLoggingIn, Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.pin_try_again, RetryClickListener(snackbar, this))
        // Registers the dismiss callback on the snackbar
        if (snackbar.m == null) {
            snackbar.m = ArrayList()
        }
        snackbar.m.add(snackbarCallback)
        snackbar.j()
    }

    /**
     * Maps each event to a presenter step. LoginRequested sets Verifying, then runs a PinLogin
     * command with the presenter as callback. Dismissed finishes with presenter.nextAction.
     * WebNavigation publishes a LoginRedirect, then finishes with a WEB_VIEW_NAVIGATION action
     * carrying the presenter's URL. Any other event type throws NoWhenBranchMatchedException.
     */
    private fun handleViewState(viewState: PinVerificationEvent) {
        when (viewState) {
            is PinVerificationEvent.LoginRequested -> {
                presenter.pinStateListener.onPinStateChanged(PinState.Verifying)
                presenter.loginHandler.execute(LoginCommand.PinLogin(), presenter)
            }
            is PinVerificationEvent.Dismissed -> {
                presenter.finishLogin(presenter.nextAction)
            }
            is PinVerificationEvent.WebNavigation -> {
                presenter.eventPublisher.publish(AccountEvent.LoginRedirect())
                presenter.view.finishWithAction(ExposedAction(ExposedAction.Builder().apply {
                    actionType = ActionType.WEB_VIEW_NAVIGATION
                    url = presenter.webNavigationUrl
                }))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The ErrorData goes into a Bundle under the key "errorData", so it must stay Serializable.
     * When the dialog reports dismissal through onErrorDialogDismissed, the state resets to Idle.
     */
    override fun showLoginError(errorData: ErrorData) {
        LoginErrorDialogFragment().apply {
            C1(Bundle().apply {
                putSerializable("errorData", errorData)
            })
        }.O1(f0(), "loginErrorDialogFragment")
    }

    /**
     * Drops snackbarCallback from the dismissed snackbar when one is given. The PIN state is reset
     * to Idle even when snackbar is null.
     */
    override fun onSnackbarDismissed(snackbar: Snackbar?, event: Int) {
        snackbar?.m?.remove(snackbarCallback)
        presenter.pinStateListener.onPinStateChanged(PinState.Idle)
    }

    override fun onErrorDialogDismissed() {
        presenter.pinStateListener.onPinStateChanged(PinState.Idle)
    }

    override fun finishWithIntent() {
        // Both steps are posted to the UI thread, so callers on other threads can use this method.
        // It starts the Intent stored under EXTRA_INTENT_ACTION and then finishes.
        runOnUiThread {
            startActivity(intent.getParcelableExtra<Intent>(EXTRA_INTENT_ACTION))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with TraceMachine.exitMethod at the end of onCreate.
        TraceMachine.startTracing("PinLoginActivity")
        // Tries once to enter the trace; a NoSuchFieldError skips the trace entry
        while (true) {
            try {
                TraceMachine.enterMethod(null, "PinLoginActivity#onCreate", null)
                break
            } catch (e: NoSuchFieldError) {
                break
            }
        }
        f0().r = timeProvider.provide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_login)
        pinVerifierFragment = PinVerifierFragment()
        val transaction: y = a(f0())
        transaction.i(R.id.container, pinVerifierFragment, null)
        transaction.d()
        // Page checker labelled "pin page auto-login", built over the pages of this activity's
        // fragment manager and used by the AutoLoginHandler below.
        val pageChecker = PageCheckerModule.create("pin page auto-login", PageSourceModule.forFragmentManager(f0()))
        // Arguments include the stored login name (empty when none is set), the ExposedAction from
        // the launching Intent (null when absent), and only a flag for whether an intent-action
        // extra was supplied.
        presenter = PinLoginPresenter(
            this,
            AutoLoginHandler(pageChecker, ServiceModule.loginService()),
            ApplicationHolder.deepLinkMapper(),
            ActionMappers.exposedActionMapper(),
            ActionMapperAdapter(ActionMappers.exposedActionMapper()),
            EventModule.eventPublisher(),
            AppConfig.instance().userSettings.loginName.orEmpty(),
            errorDataMap,
            this,
            AccountModule.settings,
            intent.getSerializableExtra(EXTRA_EXPOSED_ACTION) as ExposedAction?,
            intent.hasExtra(EXTRA_INTENT_ACTION))
        sharedPinViewModel = j.u0(this, null).a(SharedPinViewModel::class.java)
        // Observation starts only after presenter is assigned, because handleViewState reads
        // presenter for every event.
        sharedPinViewModel.verificationEvents.observe(this, FunctionObserver<PinVerificationEvent> { viewState ->
            handleViewState(viewState)
        })
        TraceMachine.exitMethod()
    }

    override fun onStart() {
        super.onStart()
        // Reports activity start to the New Relic application state monitor, and onStop reports
        // the matching stop.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    /**
     * Dispatches the action, if there is one, with this activity as context, then finishes. A null
     * action just finishes. Both steps run on the UI thread.
     */
    override fun finishWithAction(exposedAction: ExposedAction?) {
        runOnUiThread {
            exposedAction?.let { actionHandler.dispatch(it, this) }
            finish()
        }
    }

    /**
     * Required by TraceFieldInterface, and the given trace is ignored.
     */
    override fun _nr_setTrace(trace: Trace?) {
    }

    /**
     * Retry action of the failure snackbar. It removes snackbarCallback before retrying, so that
     * onSnackbarDismissed does not later reset the state to Idle over Verifying. It then repeats
     * the same Verifying and PinLogin steps as a LoginRequested event.
     */
    class RetryClickListener(private val snackbar: Snackbar, private val activity: PinLoginActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            snackbar.m?.remove(activity.snackbarCallback)
            val presenter = activity.presenter
            presenter.pinStateListener.onPinStateChanged(PinState.Verifying)
            presenter.loginHandler.execute(LoginCommand.PinLogin(), presenter)
        }
    }
}
