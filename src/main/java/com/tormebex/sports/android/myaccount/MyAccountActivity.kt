/*
 * Hosts the My Account screen in Compose and feeds it event streams built from the activity
 * lifecycle, login status and connectivity. onCreate hands MyAccountNavHost two merged flows:
 * account events from the balance-start and connection-error flows, and login-preference events
 * from the auth-success callback flow and the screen-start flow. The connection flow shares
 * connectionMonitor and connectionErrorListener with onDestroy. Whichever of flow close or
 * destruction runs first stops monitoring and clears the field, so the other does nothing. onStart
 * and onStop report visibility to ApplicationStateMonitor.
 */
package com.tormebex.sports.android.myaccount

import account3.AccountAction
import analytics.MyAccountAnalytics as LoadingIndicator
import analytics.MyAccountAnalyticsHolder as MyAccountAnalytics
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import balance.BalanceStateHolder
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.myaccount.connectionerror.ConnectionErrorState
import com.tormebex.sports.android.R
import com.tormebex.sports.android.myaccount.navigation.MyAccountNavHost
import com.tormebex.sports.android.myaccount.theme.SportsbookTheme
import connectivity.ConnectionMonitor
import connectivityinjection.ConnectionMonitorFactory
import account.FetchResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.merge
import app.auth.state.LoginStatusHolder
import app.settings.SettingsAction
import systemui.applySystemBarsColor

/*
 * View to hold the My Account UI.
 */
class MyAccountActivity : ComponentActivity() {

    /**
     * One monitor for the activity; connectionErrorListener below is non-null only while
     * monitoring has been started, and stopMonitoring is called only then.
     */
    private val connectionMonitor: ConnectionMonitor = ConnectionMonitorFactory.create()
    private var connectionErrorListener: ConnectionMonitor.Listener? = null
    /**
     * Its state is read synchronously to choose between an API error and the connectivity status.
     */
    private val balanceStateHolder: BalanceStateHolder = AccountInfoRepositoryInjector.getRepository()
    private val loadingIndicator: LoadingIndicator = MyAccountAnalytics.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so all of creation, including setContent, falls
        // inside the method closed by exitMethod.
        TraceMachine.startTracing(javaClass.simpleName)
        TraceMachine.enterMethod(null, "MyAccountActivity#onCreate", null)

        super.onCreate(savedInstanceState)

        setContent {
            SportsbookTheme {

                rememberSystemUiController().applySystemBarsColor(MaterialTheme.colorScheme.surface)

                MyAccountNavHost(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding(),
                    stringProvider = ActivityStringProvider(this),
                    finishActivity = {
                        finish()
                    },
                    accountExternalEvents = merge(
                        updateBalanceOnStartFlow(),
                        connectionErrorFlow(),
                    ),
                    loginPreferencesExternalEvents = merge(
                        authSuccessCallbackFlow(),
                        screenStartFlow(),
                    ),
                )
            }
        }

        TraceMachine.exitMethod()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops monitoring only if the connection flow's awaitClose has not already stopped it and
        // nulled the field.
        connectionErrorListener?.let {
            connectionMonitor.stopMonitoring()
            connectionErrorListener = null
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

    /**
     * Bridges the callback-based login status holder into a flow; the observer is given this
     * producer scope, through which SettingsAction values reach the flow.
     */
    private fun authSuccessCallbackFlow() = callbackFlow<SettingsAction> {
        val observer = LoginStatusObserver(this@MyAccountActivity, this)
        // repeatOnLifecycle returns only once the lifecycle is destroyed; awaitClose then keeps
        // the channel open and removes the observer when it closes.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            LoginStatusHolder.loginStatus.addObserver(observer)
        }
        awaitClose {
            LoginStatusHolder.loginStatus.removeObserver(observer)
        }
    }

    @Composable
    private fun connectionErrorFlow() = channelFlow<AccountAction.ConnectionErrorAction> {
        val connectionListener = object : ConnectionMonitor.Listener {
            override fun onConnected() {
                // A failed balance fetch takes priority, so a restored connection emits EmptyError
                // only when the balance has not failed.
                if (balanceStateHolder.state.value !is FetchResult.Failed) {
                    loadingIndicator.onInternetStatusChanged(true)
                    trySendBlocking(AccountAction.ConnectionErrorAction(ConnectionErrorState.EmptyError))
                }
            }
            override fun onConnectionLost() = showConnectionError()
        }
        // Initial emission before monitoring: a failed fetch yields ApiError, otherwise a live
        // connection yields EmptyError, and when offline nothing is sent here.
        if (balanceStateHolder.state.value is FetchResult.Failed) {
            loadingIndicator.onConnectionIssue()
            trySendBlocking(AccountAction.ConnectionErrorAction(ConnectionErrorState.ApiError(getString(R.string.my_account_connection_error_no_nil))))
        } else if (connectionMonitor.isConnected()) {
            loadingIndicator.onInternetStatusChanged(true)
            trySendBlocking(AccountAction.ConnectionErrorAction(ConnectionErrorState.EmptyError))
        }
        // On every move to STARTED, monitoring restarts with the same listener. The current state
        // is then checked at once, so an offline start shows NetworkError without waiting for a
        // callback.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            connectionMonitor.startMonitoring(connectionListener)
            connectionErrorListener = connectionListener
            if (!connectionMonitor.isConnected()) showConnectionError()
        }
        // Runs when the flow closes; the null check skips a second stop after onDestroy has
        // already stopped monitoring.
        awaitClose {
            connectionErrorListener?.let {
                connectionMonitor.stopMonitoring()
                connectionErrorListener = null
            }
        }
    }

    /**
     * An extension on the producer scope, so both the listener and the STARTED block can report
     * the offline status and emit the same network error.
     */
    private fun ProducerScope<AccountAction.ConnectionErrorAction>.showConnectionError() {
        loadingIndicator.onInternetStatusChanged(false)
        trySendBlocking(AccountAction.ConnectionErrorAction(ConnectionErrorState.NetworkError(getString(R.string.my_account_connection_error_no_internet))))
    }

    @Composable
    private fun updateBalanceOnStartFlow() = channelFlow<AccountAction> {
        // Both actions are sent again on each return to STARTED; send suspends until the channel
        // accepts each one, keeping their order.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            send(AccountAction.DisabledAction)
            send(AccountAction.HiddenAction)
        }
    }

    private fun screenStartFlow() = channelFlow<SettingsAction> {
        // Dismiss is emitted every time the activity reaches STARTED, including each return from
        // the background.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            send(SettingsAction.Dismiss)
        }
    }
}
