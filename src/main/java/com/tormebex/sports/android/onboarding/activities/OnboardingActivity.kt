/*
 * Hosts the onboarding journey in a single container and shows one step fragment at a time, as the
 * presenter decides. The presenter calls back into showGeolocation, showNotificationsSetup,
 * onFinish, perform or onClear. Each of these either replaces the on-screen step through
 * showFragment or leaves this screen. Geolocation results and push-settings changes lead back to
 * chooseOnboardingStep, so the presenter is asked again after each step. currentFragment is the
 * shared state that sends back presses and permission results to the step on screen.
 */
package com.tormebex.sports.android.onboarding.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import auth.login.AuthRequest
import app.auth.state.AuthStateFactory
import checkers.CheckerProvider
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.nsdk.geoblock.view.GeoBlockFragment
import com.tormebex.nsdk.push.settings.view.NotificationSettingsFragment
import com.tormebex.nsdk.push.settings.view.PushSettingsListener
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.sports.android.onboarding.presenters.OnboardingPresenter
import com.tormebex.util.model.ExposedAction
import geoblock.factory.GeoBlockCheckerFactory
import homeactions.OpenHomeActions as OpenHomeProvider
import onboarding.welcome.JoinOrLoginFragment
import app.dispatch.ActivityLauncher
import app.login3.LoginStateFactory
import marker.ActivityMarker
import navigation.BackHandler
import pinstate.PinEnabledState
import app.ui.view.ViewActions

/**
 * Activity in charge of onboarding (geo & prompts)
 */
@ActivityMarker
@Instrumented
class OnboardingActivity : AppCompatActivity(), ViewActions, PushSettingsListener,
    TraceFieldInterface {

    /**
     * Created lazily on first use in onCreate, when the application context is available; it
     * receives this activity as its view.
     */
    private val presenter by lazy {
        OnboardingPresenter(
            this,
            GeoBlockCheckerFactory.getChecker(applicationContext),
            CheckerProvider.notificationsSetupChecker(),
            CheckerProvider.joinOrLoginChecker(),
            LoginStateFactory.create(),
            OpenHomeProvider.defaultFactory()
        )
    }

    /**
     * Holds the fragment last passed to showFragment so back presses and permission results can
     * reach it; it is null until the first step is shown.
     */
    private var currentFragment: Fragment? = null

    /**
     * Used by onClear to open MainActivity.
     */
    private val launcher = ActivityLauncher(MainActivity::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and is closed by exitMethod at the end, so the
        // traced span covers layout inflation and the first step choice.
        TraceMachine.startTracing("OnboardingActivity")
        TraceMachine.enterMethod(null, "OnboardingActivity#onCreate", null)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = when {
            resources.getBoolean(R.bool.whn_geo_use_window_insets) -> {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            else -> {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            }
        }

        // Runs after setContentView because any step it shows replaces the contents of
        // R.id.container, which must already exist.
        presenter.chooseOnboardingStep()
        TraceMachine.exitMethod()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The current step also handles back, but only when that fragment implements BackHandler.
        super.onBackPressed()
        (currentFragment as? BackHandler)?.handleBack()
    }

    override fun onFinish() {
        // Called by the presenter for the JOIN_OR_LOGIN step.
        showFragment(JoinOrLoginFragment())
    }

    override fun showNotificationsSetup() {
        // Created through the fragment manager's factory by class name, so any factory set on that
        // manager decides how the fragment is built.
        val fragment = supportFragmentManager
            .fragmentFactory
            .instantiate(
                classLoader,
                NotificationSettingsFragment::class.java.name
            )
        showFragment(fragment)
    }

    override fun onClear() {
        // Reached when no step applies and the login check fails; it opens MainActivity and closes
        // this screen.
        launcher.launch(this, null)
        finish()
    }

    override fun showGeolocation() {
        val fragment = GeoBlockFragment()
        // When the geolocation step reports a result, the presenter works out again which step
        // should come next.
        fragment.onGeolocationResult = { presenter.chooseOnboardingStep() }
        showFragment(fragment)
    }

    override fun perform(nextAction: ExposedAction) {
        // Starts authentication with PIN enabled and passes along the presenter's next action,
        // then closes onboarding.
        AuthStateFactory
            .createAuthState()
            .createStrategy(this)
            .authenticate(AuthRequest(PinEnabledState.ENABLED, nextAction))
        finish()
    }

    /**
     * @param fragment The instance of the fragment which will replace the current one.
     */
    private fun showFragment(fragment: androidx.fragment.app.Fragment) {
        // Recorded before the commit, so later callbacks reach the new step even while the
        // transaction is still pending.
        currentFragment = fragment
        // replace removes any earlier step from the container, and the transaction is not added to
        // the back stack, so back does not return to a previous step.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, "FRAGMENT_ONBOARDING_STEP")
            .commit()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the geolocation step receives permission results; other steps do not get them here.
        if (currentFragment is GeoBlockFragment) {
            (currentFragment as GeoBlockFragment)
                .onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
        }
    }

    /**
     * Called by the notification settings step through PushSettingsListener.
     */
    override fun onSettingsChanged() {
        // only double check needed steps since presenter keeps track and updates view
        presenter.chooseOnboardingStep()
    }

    override fun onStart() {
        super.onStart()
        // Start and stop are reported to the application state monitor so tracing can tell
        // foreground from background.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun _nr_setTrace(trace: Trace?) {
        // tracing state is not kept by this activity
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
