/*
 * Hosts the PIN setup screen and relays its listener callbacks. Showing the screen publishes
 * PinSetupShown, cancelling finishes, and completing publishes an event chosen by the stored setup
 * source before finishing. A failure shows a toast, logs an error and then follows the completion
 * path. Back presses are reported to BackNavigation and passed to the PinSetupScreen fragment in
 * R.id.pinSetupFragment.
 */
package com.tormebex.account.pinlogin.activities

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.tormebex.sports.android.R
import app.base.account.events.EventPublisher
import app.base.account.injection.EventModule
import app.base.account.model.AccountEvent
import app.base.account.pinflow.PinSetupState
import app.base.pin.ui.PinSetupListener
import app.base.pin.ui.setup.PinSetupScreen
import app.base.store.ValueStore
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import l.b.k.h

@Instrumented
class PinSetupActivity : h(), PinSetupListener, TraceFieldInterface {

    /**
     * Read when setup completes, and only the values 1 and 2 lead to an event being published.
     */
    private val setupSource: ValueStore<Int> = PinSetupState.setupSource
    private val eventPublisher: EventPublisher = EventModule.eventPublisher()

    override fun onPinSetupDisplayed() {
        eventPublisher.publish(AccountEvent.PinSetupShown)
    }

    override fun onPinSetupCancelled() {
        finish()
    }

    override fun onBackPressed() {
        BackNavigation.notifyBackPressed()
        // If no fragment is found, the press is only reported and the activity stays open, because
        // super.onBackPressed is never called. A fragment that is not a PinSetupScreen makes the
        // cast throw.
        val fragment = f0().G(R.id.pinSetupFragment)
        if (fragment != null) {
            (fragment as PinSetupScreen).handleBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("PinSetupActivity")
        // Tries once to enter the trace; a NoSuchFieldError skips the trace entry
        while (true) {
            try {
                TraceMachine.enterMethod(null, "PinSetupActivity#onCreate", null)
                break
            } catch (e: NoSuchFieldError) {
                break
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_setup)
        TraceMachine.exitMethod()
    }

    override fun onPinSetupCompleted() {
        // For example, source 2 publishes LoginRedirect, source 1 publishes PinSetupFinished, and
        // any other value publishes nothing. finish runs in every case.
        when (setupSource.currentValue()) {
            2 -> eventPublisher.publish(AccountEvent.LoginRedirect())
            1 -> eventPublisher.publish(AccountEvent.PinSetupFinished())
        }
        finish()
    }

    override fun onPinSetupFailed() {
        Toast.makeText(this, "There was an unexpected error. Please try again later", Toast.LENGTH_SHORT).show()
        Log.e(PinSetupActivity::class.java.simpleName, "Oooops something failed")
        // Reuses the completion path, so the source-based event is still published and the
        // activity still finishes after a failure.
        onPinSetupCompleted()
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun _nr_setTrace(trace: Trace?) {
    }
}
