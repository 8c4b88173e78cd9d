/*
 * Hosts the waiting room Compose screen inside the shared host activity. When the screen emits
 * PerformAction, the activity dispatches that action through the launcher dispatcher with itself
 * as the context, then finishes. Its start and stop callbacks are forwarded to New Relic's
 * application state monitor.
 */
package com.tormebex.virtualwaitingroom.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.tormebex.virtualwaitingroom.presentation.screen.VirtualWaitingRoomScreen
import com.tormebex.virtualwaitingroom.presentation.theme.VirtualWaitingRoomTheme
import contract.ExternalEvent
import host.HostActivity
import launcher.ActionLauncherProvider
import marker.ActivityMarker

@ActivityMarker
internal class VirtualWaitingRoomActivity : HostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            VirtualWaitingRoomTheme {
                VirtualWaitingRoomScreen(modifier = Modifier.fillMaxSize()) { event ->
                    when (event) {
                        is ExternalEvent.PerformAction -> {
                            // The dispatch comes before finish, so the action is launched while
                            // this activity is still a valid context.
                            ActionLauncherProvider.dispatcher.dispatchInContext(this@VirtualWaitingRoomActivity, event.action)
                            // Finishing removes the waiting room once its action has been handed
                            // off, so back navigation does not return to it.
                            finish()
                        }
                    }
                }
            }
        }
    }

    // Reports the activity lifecycle to the New Relic agent.
    override fun onStart() {
        super.onStart()
        // Called after super.onStart, so the monitor sees the activity as started only after the
        // platform has done so.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
