/*
 * Hosts the onboarding flow: the presenter decides which step applies, and this activity shows
 * that step as a fragment in one container or leaves for pin login or the main screen. The shown
 * fragment is remembered so that permission results and back presses reach it. Step completion,
 * from onStepCompleted or the geolocation result callback, calls chooseOnboardingStep again, so
 * steps advance until the presenter routes away and this activity finishes. New Relic tracing
 * wraps onCreate, and start and stop events go to its application state monitor.
 */
package com.tormebex.android.onboarding.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import b.a.a.a.e.LoginWithPinCheckFactory
import b.a.b.a.StepFragment
import b.a.b.a.a.JoinOrLoginFragment
import b.a.b.a.g.OnboardingView
import b.a.b.n.CheckerFactory
import b.a.b0.a.LogScreen
import b.a.c.f.ApplicationHolder
import b.a.c0.d.c.ActivityLauncher
import b.a.c0.d.c.ActivityLauncher2
import b.a.u.f.g.c.b.e.GeolocationCheckerFactory
import b.a.u.m.p.e.OnboardingNavigator
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.account.pinlogin.activities.PinLoginActivity
import com.tormebex.android.activities.MainActivity
import com.tormebex.android.onboarding.presenters.OnboardingPresenter
import com.tormebex.nsdk.geolocation.view.GeolocationFragment
import com.tormebex.nsdk.push.settings.view.NotificationSettingsFragment
import com.tormebex.sports.android.R
import com.tormebex.util.model.ExposedAction

/**
 * [b.a.u.m.p.e.OnboardingNavigator] implementation.
 */
@Instrumented
@LogScreen
class OnboardingActivity : AppCompatActivity(), OnboardingView, b.a.u.m.p.e.OnboardingNavigator, TraceFieldInterface {

    /**
     * Mvp presenter.
     */
    private val presenter: OnboardingPresenter by lazy {
        // Built on first use, in onCreate, when applicationContext is available for the
        // geolocation checker.
        OnboardingPresenter(
            view = this,
            geolocationChecker = GeolocationCheckerFactory.create(applicationContext),
            notificationsSetupChecker = CheckerFactory.notificationsSetupChecker(),
            joinOrLoginChecker = CheckerFactory.joinOrLoginChecker(),
            loginWithPinCheck = LoginWithPinCheckFactory.create(),
            openInHomeActionFactory = ApplicationHolder.openInHomeActionFactory()
        )
    }

    /**
     * Activity launcher used to open the main feature.
     */
    private val launcher: ActivityLauncher = ActivityLauncher2(MainActivity::class.java)

    /**
     * Current showing fragment.
     */
    private var currentFragment: Fragment? = null

    /**
     * Required by TraceFieldInterface; the passed trace is not stored.
     */
    override fun _nr_setTrace(trace: Trace?) {
    }

    /**
     * Delegates call to [onRequestPermissionsResult] to [GeolocationFragment].
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Copied to a local so the smart cast works; only a geolocation step receives permission
        // results.
        val fragment = currentFragment
        if (fragment is GeolocationFragment) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * [AppCompatActivity] lifecycle method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Opens the trace that the exitMethod call at the end of onCreate closes.
        TraceMachine.startTracing("OnboardingActivity")
        // Tries once to enter the trace; a NoSuchFieldError skips the trace entry.
        while (true) {
            try {
                TraceMachine.enterMethod(
                    null,
                    "OnboardingActivity#onCreate",
                    null
                )
            } catch (nsfe: NoSuchFieldError) {
                break
            }
            break
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // With the insets resource true, layout extends behind the status bar; otherwise
        // LAYOUT_HIDE_NAVIGATION also extends it behind the navigation bar.
        window.decorView.systemUiVisibility =
            if (resources.getBoolean(R.bool.whn_geo_use_window_insets)) {
                View.SYSTEM_UI_FLAG_VISIBLE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_VISIBLE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }

        // Start stage evaluation.
        presenter.chooseOnboardingStep()
        TraceMachine.exitMethod()
    }

    /**
     * Ensures [onBackPressed] reaches current fragment.
     */
    override fun onBackPressed() {
        // The dispatcher handles the press first; the current fragment is then told too, but only
        // if it is a StepFragment.
        onBackPressedDispatcher.onBackPressed()
        (currentFragment as? StepFragment)?.onBackPressed()
    }

    /**
     * Re-evaluates the onboarding stage.
     */
    override fun onStepCompleted() {
        // The presenter ignores a repeat of the current fragment step, so the screen changes only
        // when another stage applies.
        presenter.chooseOnboardingStep()
    }

    /**
     * Replaces to join or login.
     */
    override fun showJoinOrLogin() {
        showFragment(JoinOrLoginFragment())
    }

    /**
     * Replaces to geo location.
     */
    override fun showGeolocation() {
        showFragment(GeolocationFragment().apply {
            // Any geolocation result re-evaluates; because the presenter skips geolocation while
            // it is the current step, the flow moves on even if geolocation is still required.
            resultCallback = { presenter.chooseOnboardingStep() }
        })
    }

    /**
     * Replaces to notifications.
     */
    override fun showNotificationsSetup() {
        // Created through the fragment manager's factory by class name rather than by a
        // constructor call.
        showFragment(
            supportFragmentManager.fragmentFactory.instantiate(
                classLoader,
                NotificationSettingsFragment::class.java.name
            )
        )
    }

    /**
     * Starts MAIN feature wiping out onboarding.
     */
    override fun openMain() {
        // No extra is passed; finishing removes onboarding so back does not return to it.
        launcher.launch(this, null)
        finish()
    }

    /**
     * Starts pin login wiping out onboarding.
     */
    override fun showPinLogin(nextAction: ExposedAction) {
        // Explicit intent limited to this app's package, started in a new task, carrying the
        // presenter's next action under extra_exposed_action.
        val intent = Intent(this, PinLoginActivity::class.java).apply {
            setPackage(packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("extra_exposed_action", nextAction)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Used to replace current stage fragment.
     */
    private fun showFragment(fragment: Fragment) {
        // Recorded before the asynchronous commit, so forwarding targets the new fragment at once;
        // replace removes the previous step from the container.
        this.currentFragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, "FRAGMENT_ONBOARDING_STEP")
            .commit()
    }

    /**
     * [AppCompatActivity] lifecycle method.
     */
    override fun onStart() {
        super.onStart()
        // Tells the New Relic state monitor this activity started; paired with activityStopped in
        // onStop.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    /**
     * [AppCompatActivity] lifecycle method.
     */
    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
