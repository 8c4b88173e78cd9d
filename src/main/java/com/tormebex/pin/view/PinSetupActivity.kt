/*
 * Hosts PIN setup by inflating activity_pin_setup, whose fragment is looked up by id only when
 * back is pressed. onCreate is traced the same way as on the login screen, and start and stop are
 * reported to the application state monitor.
 */
package com.tormebex.pin.view

import android.os.Bundle
import host.HostActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.pin.presentation.fragments.PinFragmentCallbacks
import com.tormebex.sports.android.R

@Instrumented
class PinSetupActivity : HostActivity(), TraceFieldInterface {
    // New Relic trace hook; tracing is entered without a trace object
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onBackPressed() {
        // After the default back handling, the fragment with id pinSetupFragment is told to
        // cancel; a missing fragment is skipped, but one that does not implement
        // PinFragmentCallbacks makes the cast throw.
        super.onBackPressed()
        (supportFragmentManager.findFragmentById(R.id.pinSetupFragment) as PinFragmentCallbacks?)?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("PinSetupActivity")
        // A NoSuchFieldError from enterMethod is swallowed so setup continues untraced; exitMethod
        // closes the trace once the layout is set.
        try {
            TraceMachine.enterMethod(null, "PinSetupActivity#onCreate", null)
        } catch (e: java.lang.NoSuchFieldError) {
            // tracing unavailable; continue untraced
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_setup)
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
}
