/*
 * Receives a deep link and lets DeepLinkHandlerPresenter decide what to do with it. The presenter
 * calls back through the DeepLinkHandlerView methods to run an action, start PIN login or open
 * registration, and each of those callbacks finishes the activity once its work is handed off.
 * onCreate starts the evaluation in lifecycleScope, passing the intent's data string, the
 * racingWidget extra and the cold-boot flag. onStart and onStop report visibility to the New Relic
 * application state monitor.
 */
package com.tormebex.sports.android.activities

import home.OpenHomeActionFactory
import homeactions.OpenHomeActions
import launcher.ActionLauncherProvider
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import auth.login.AuthRequest
import app.auth.state.AuthStateFactory
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.sitestatus.injector.SiteStatusJourneyInjector
import com.tormebex.sports.android.mvp.presenter.DeepLinkHandlerPresenter
import com.tormebex.util.injectors.AppColdBootStatusInjector
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import screen.DeepLinkHandlerView
import deeplinkanalytics.DeepLinkAnalyticsTracker
import deeplinkanalytics.RacingWidgetDeepLinkAnalyticsTracker
import kotlinx.coroutines.launch
import app.login3.LoginStateFactory
import solmevio.UrlActionResolver
import app.provider.ComponentHolder
import registration.RegistrationFlowFactoryHolder
import registration2.RegistrationEvent
import registration2.RegistrationOrigin
import screens.ScreenTracking
import app.source.NavigationConfigFactory
import app.peltedor.layer.UriWrapperFactory

@ScreenTracking
@Instrumented
class DeepLinksHandlerActivity : ComponentActivity(), DeepLinkHandlerView, TraceFieldInterface {

    /**
     * Resolved on first use inside the coroutine launched in onCreate, not at construction.
     */
    private val coldBootStatus by lazy {
        AppColdBootStatusInjector.booleanAppColdBootStatus.value
    }

    /**
     * Built at construction, with its collaborators taken from static factories and injectors; the
     * no-reload home factory targets the main web view through the skipLoading URL.
     */
    private val presenter = DeepLinkHandlerPresenter(
            view = this,
            deepLinkToExposedActionConverter = NavigationConfigFactory.createNavigationConfig(),
            actionTargetToActionConverter = UrlActionResolver(),
            openInHomeActionFactory = OpenHomeActions.defaultFactory(),
            openInHomeWithNoReloadActionFactory =
            OpenHomeActionFactory(
                    url = "whNative://main/skipLoading",
                    type = ActionType.MAIN_WEB_VIEW),
            loginWithPinCheck = LoginStateFactory.create(),
            deepLinkAnalyticsTracker = DeepLinkAnalyticsTracker(ComponentHolder.getDefaultComponent()),
            uriWrapper = UriWrapperFactory.uriWrapper(),
            siteStatusJourney = SiteStatusJourneyInjector.siteStatusJourney.value,
            racingWidgetDeepLinkAnalyticsTracker = RacingWidgetDeepLinkAnalyticsTracker(ComponentHolder.getDefaultComponent())
    )

    // Required by TraceFieldInterface; no per-instance trace is kept.
    override fun _nr_setTrace(trace: Trace) {
    }

    /**
     * Starts authentication with the cached login preferences and the pending action, so the
     * action travels with the login request; the activity then closes.
     */
    override fun openWithPinLogin(deepLinkAction: ExposedAction?) {
        AuthStateFactory.createAuthState()
                .createStrategy(this).authenticate(
                        AuthRequest(
                                LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().get(),
                                deepLinkAction
                        )
                )
        finish()
    }

    override fun executeAction(deepLinkAction: ExposedAction?) {
        // A null action dispatches nothing, but the activity still finishes.
        deepLinkAction?.let { ActionLauncherProvider.dispatcher.dispatchInContext(this, it) }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("DeepLinksHandlerActivity")
        // Tracing brackets onCreate, but work in the launched coroutine is not guaranteed to
        // finish before exitMethod.
        TraceMachine.enterMethod(null, "DeepLinksHandlerActivity#onCreate", null)
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            presenter.evaluateDeepLinkAction(
                    uri = intent.dataString,
                    isRacingWidget = intent.getBooleanExtra("racingWidget", false),
                    isAppColdBoot = coldBootStatus.isEnabled()
            )
        }
        TraceMachine.exitMethod()
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    /**
     * Starts the registration flow tagged with a deeplink origin, then closes this activity.
     */
    override fun openRegistration() {
        RegistrationFlowFactoryHolder.factory
                .createFlow(RegistrationEvent.Started(this))
                .routeOrigin(RegistrationOrigin("deeplink"))
        finish()
    }
}
