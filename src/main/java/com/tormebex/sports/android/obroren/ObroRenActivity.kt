/*
 * Shows the shop map screen inside the sportsbook theme and turns its events into actions. A
 * no-location shop click closes the activity, and a navigate click passes the shop's coordinates
 * to MapIntentLauncher to open an external map app. onCreate runs its setup inside a New Relic
 * TraceMachine method trace, and onStart and onStop report each lifecycle change to the
 * ApplicationStateMonitor.
 */
package com.tormebex.sports.android.obroren

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import marker.ActivityMarker
import app.config5.ConfigurationHolder
import app.config6.AppProviders
import app.presentation.effect.MapEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.obroren.generalshopmap.screen.GeneralShopMapScreen
import com.tormebex.sports.android.myaccount.theme.SportsbookTheme
import packagestore.ChosenPackageStoreProvider
import beldanix.MapIntentLauncher
import systemui.applySystemBarsColor

@Instrumented
@ActivityMarker
class ObroRenActivity : ComponentActivity(),
    TraceFieldInterface {

    /**
     * Built when the activity object is created, so the configuration, providers and
     * chosen-package store are read before onCreate runs.
     */
    private val mapIntentLauncher = MapIntentLauncher(
        ConfigurationHolder.configuration,
        AppProviders.provider,
        ChosenPackageStoreProvider.instance
    )

    // onCreate traces without a stored trace
    override fun _nr_setTrace(trace: Trace?) {
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // This trace is closed by TraceMachine.exitMethod at the end of onCreate.
        TraceMachine.startTracing("ObroRenActivity")
        // Tries once to enter the trace method
        while (true) {
            try {
                // A NoSuchFieldError skips the trace entry; any other throwable leaves onCreate
                // before super.onCreate runs.
                TraceMachine.enterMethod(null, "ObroRenActivity#onCreate", null)
            } catch (e: NoSuchFieldError) {
                break
            }
            break
        }
        // Runs after the trace is entered, so the framework setup and setContent both fall inside
        // the traced method.
        super.onCreate(savedInstanceState)
        setContent {
            SportsbookTheme {
                // Runs inside SportsbookTheme, so MaterialTheme.colorScheme gives that theme's
                // surfaceContainer colour for the system bars.
                rememberSystemUiController().applySystemBarsColor(MaterialTheme.colorScheme.surfaceContainer)

                // The screen fills the window, and systemBarsPadding keeps its content clear of
                // the status and navigation bars.
                GeneralShopMapScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding()
                ) { event ->
                    if (event is MapEvent.NoLocationShopClick) {
                        // Closes this activity and returns to the previous screen.
                        finish()
                    } else if (event is MapEvent.NavigateToShopClicked) {
                        // Any other event type falls through and is ignored.
                        mapIntentLauncher.launchMapApp(
                            context = this,
                            latitude = event.latitude,
                            longitude = event.longitude
                        )
                    }
                }
            }
        }
        TraceMachine.exitMethod()
    }

    override fun onStart() {
        super.onStart()
        // Each of these lifecycle hooks calls the superclass first and then notifies the monitor.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

}
