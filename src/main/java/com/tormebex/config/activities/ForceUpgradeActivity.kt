/*
 * Screen that only shows the force-upgrade layout. It wraps onCreate in a named trace and reports
 * start and stop to the application state monitor.
 */
package com.tormebex.config.activities

import android.os.Bundle
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.sports.android.R
import androidx.appcompat.app.AppCompatActivity

@Instrumented
class ForceUpgradeActivity : AppCompatActivity(), TraceFieldInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before enterMethod so that the onCreate segment lands in the
        // "ForceUpgradeActivity" trace.
        TraceMachine.startTracing("ForceUpgradeActivity")
        // The loop body runs once, because it returns right after exitMethod.
        while (true) {
            try {
                // A NoSuchFieldError from the tracing call is swallowed, so the screen is still
                // set up without the trace segment.
                TraceMachine.enterMethod(null, "ForceUpgradeActivity#onCreate", null)
            } catch (e: NoSuchFieldError) {
            }
            super.onCreate(savedInstanceState)

            setContentView(R.layout.activity_force_upgrade)
            // Closes the segment opened by enterMethod, so the two calls must stay paired around
            // the setup.
            TraceMachine.exitMethod()
            return
        }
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
        // The trace is not kept; onCreate traces without it.
    }

    companion object {
        const val ZERO = 0
    }
}
