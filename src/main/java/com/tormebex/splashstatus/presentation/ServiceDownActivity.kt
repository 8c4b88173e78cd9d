/*
 * Shows the service-down screen and waits for its view model to report that the service is
 * reachable again. The view model, built by its factory, polls in the background and publishes one
 * action. This activity dispatches that action in its own context and then finishes. The observer
 * is tied to this activity's lifecycle, so it only delivers while the activity is at least
 * started.
 */
package com.tormebex.splashstatus.presentation

import launcher.ActionLauncherProvider
import android.os.Bundle
import androidx.activity.viewModels
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.splashstatus.presentation.viewmodel.ServiceDownViewModel
import com.tormebex.splashstatus.presentation.viewmodel.ServiceDownViewModelFactory
import com.tormebex.sports.android.R
import androidx.appcompat.app.AppCompatActivity

@Instrumented
class ServiceDownActivity : AppCompatActivity(), TraceFieldInterface {

    /**
     * Created lazily on first access and kept across configuration changes by the ViewModel store,
     * so the factory lambda runs only when no stored instance exists yet.
     */
    val viewModel: ServiceDownViewModel by viewModels { ServiceDownViewModelFactory() }

    override fun _nr_setTrace(trace: Trace?) {
        // onCreate enters its trace without a parent, so the given trace is not kept.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("ServiceDownActivity")
        TraceMachine.enterMethod(null, "ServiceDownActivity#onCreate", null)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.service_down_activity)
        viewModel.startPeriodicSplashStatusChecking()
        viewModel.action.observe(this, {
            // Each emitted action is handed to the shared dispatcher with this activity as
            // context, and finishing right after closes the service-down screen.
            ActionLauncherProvider.dispatcher.dispatchInContext(this, it)
            finish()
        })
        TraceMachine.exitMethod()
    }

    override fun onStart() {
        super.onStart()
        // Paired with activityStopped in onStop so the monitoring agent sees each start matched by
        // a stop.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
