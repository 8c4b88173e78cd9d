/*
 * Holds the platform splash screen while a SplashPresenter decides where the app goes next. The
 * presenter is built at construction and starts the site-status check from onCreate. It then calls
 * back through the SplashView methods here, each of which launches the next screen or auth flow
 * and finishes the splash. Because finish is overridden, every exit fades out, and New Relic
 * tracing wraps onCreate and records start and stop.
 */
package com.tormebex.sports.android.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.startup.AppFactories
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.coroutineScope
import appcontext.AppContextHolder
import auth.login.AuthRequest
import app.auth.state.AuthStateFactory
import checkers.CheckerProvider
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.config.activities.ForceUpgradeActivity
import com.tormebex.sitestatus.injector.SiteStatusJourneyInjector
import com.tormebex.sports.android.R
import com.tormebex.sports.android.mvp.presenter.SplashPresenter
import com.tormebex.sports.android.onboarding.activities.OnboardingActivity
import com.tormebex.sports.performance.injectors.AppStartPerformanceTrackerInjector
import com.tormebex.util.model.ExposedAction
import geoblock.factory.GeoBlockCheckerFactory
import kotlinx.coroutines.launch
import app.login3.LoginStateFactory
import marker.ActivityMarker
import app.dispatch.ActivityLauncher
import home.OpenHomeActionFactory
import pinstate.PinEnabledState
import prompt.CompositePromptChecker
import splash.SplashView

@ActivityMarker
@Instrumented
class SplashActivity : ComponentActivity(), SplashView, TraceFieldInterface {

    /**
     * Assigned once in init; this activity is passed to it as its view.
     */
    val presenter : SplashPresenter

    val onboardingNavigator = ActivityLauncher(OnboardingActivity::class.java)
    val mainNavigator = ActivityLauncher(MainActivity::class.java)

    /**
     * Runs at construction, before the activity's own context is attached, so the application
     * context comes from AppContextHolder.
     */
    init {
        val application = AppContextHolder.getApplicationContext()

        // The geo-block, notifications-setup and join-or-login checkers are handed to the
        // presenter as one combined checker.
        val splashChecker = CompositePromptChecker(
            GeoBlockCheckerFactory.getChecker(application),
            CheckerProvider.notificationsSetupChecker(),
            CheckerProvider.joinOrLoginChecker()
        )
        val loggedInValidator = LoginStateFactory.create()
        val appUpdateValidator = AppFactories.createAppUpdateValidator()
        val openInHomeActionFactory = OpenHomeActionFactory()

        presenter = SplashPresenter(this, splashChecker, loggedInValidator, appUpdateValidator,
                                    openInHomeActionFactory, SiteStatusJourneyInjector.siteStatusJourney.value,
                                    AppStartPerformanceTrackerInjector.value)
    }

    // Required by TraceFieldInterface; no per-instance trace is kept.
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun startAuth(nextAction: ExposedAction) {
        // Authenticates with the PIN-enabled preference and the action to run afterward. The
        // strategy is created with this activity before it finishes.
        AuthStateFactory.createAuthState().createStrategy(this).authenticate(
            AuthRequest(
                prefSpecs = PinEnabledState.enabled,
                nextAction = nextAction
            )
        )
        finish()
    }

    override fun openOnboarding() {
        onboardingNavigator.launch(this, null)
        finish()
    }

    override fun openMain() {
        mainNavigator.launch(this, null)
        finish()
    }

    /**
     * Every exit path ends here, so the fade-in and fade-out transition replaces the default one
     * for each of them.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("SplashActivity")
        TraceMachine.enterMethod(null, "SplashActivity#onCreate", null)
        // installSplashScreen must run before super.onCreate. The keep-on-screen condition
        // receives this activity so it can decide how long the splash stays.
        val splashScreenHelper = installSplashScreen()
        splashScreenHelper.setKeepOnScreenCondition(SplashKeepOnScreenCondition(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // When an existing instance is brought to the front, it finishes without starting another
        // check. exitMethod is called on this path too, so it matches enterMethod.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            TraceMachine.exitMethod()
            return
        }

        // The check runs in the lifecycle's coroutine scope, so it is cancelled if the activity is
        // destroyed first.
        lifecycle.coroutineScope.launch {
            presenter.checkSiteStatus()
        }
        TraceMachine.exitMethod()

    }

    override fun onStart() {
        super.onStart()
        // Start and stop are reported to New Relic's ApplicationStateMonitor.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    /**
     * The flags are set only when clearTaskFlag is false. showForceUpdate passes false, so the
     * upgrade screen starts in a fresh, cleared task. openMainWithForceUpgrade passes true, so it
     * stacks on the current task.
     */
    fun launchForceUpgrade(clearTaskFlag: Boolean) {
        val intent = Intent(this, ForceUpgradeActivity::class.java)
        // The intent is limited to this app's own package.
        intent.setPackage(packageName)
        if(!clearTaskFlag) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }

    override fun showForceUpdate() {
        launchForceUpgrade(false)
    }

    override fun openMainWithForceUpgrade() {
        // Main is launched first, so it stays beneath the upgrade screen rather than being
        // cleared.
        mainNavigator.launch(this, null)
        launchForceUpgrade(true)
    }

    companion object {
        const val REQUEST_SITE_STATUS = 0
    }

}
