/*
 * Turns an observable login status into a cold Flow of booleans. Each collector first receives the
 * current status, then the updates delivered by a LoginStatusListener registered on the
 * observable, until collection stops. Statuses other than logged in or logged out emit nothing.
 */
package com.tormebex.sports.android.peltedor

import com.tormebex.login.model.LoginStatus
import storylyprovider.UserLoggedInFlowProvider
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import observable.ObservableValue

class UserLoggedInStatusFlowProvider(
    loginStatusObservable: ObservableValue<LoginStatus>
) : UserLoggedInFlowProvider {

    override val flow: Flow<Boolean> = callbackFlow {
        // Emitting before registering means a new collector learns the current state without
        // waiting for a change.
        emitLoginStatus(this, loginStatusObservable.get())

        val listener = LoginStatusListener(this@UserLoggedInStatusFlowProvider, this)
        loginStatusObservable.addObserver(listener)

        // Keeps the producer open until cancellation, then detaches the observer; callbackFlow
        // fails if its block ends without awaitClose.
        awaitClose { loginStatusObservable.removeObserver(listener) }
    }

    /**
     * A null or unrecognised status is dropped rather than mapped to false.
     */
    fun emitLoginStatus(producerScope: ProducerScope<Boolean>, loginStatus: LoginStatus?) {
        when (loginStatus) {
            LoginStatus.LOGGED_IN -> producerScope.trySendBlocking(true)
            LoginStatus.LOGGED_OUT -> producerScope.trySendBlocking(false)
            else -> Unit
        }
    }

}
