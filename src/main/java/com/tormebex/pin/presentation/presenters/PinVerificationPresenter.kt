/*
 * Records the current PIN verification state and drives the view for it. applyPin stores the given
 * state in pinState and makes one view callback chosen by that state. PIN_RETRY also reports an
 * analytics error message, and FAILED also marks the auth process as failed before quitting.
 */
package com.tormebex.pin.presentation.presenters

import app.loader2.Loader
import matching.Matcher
import com.tormebex.login.model.AuthProcessStatus
import com.tormebex.pin.presentation.model.PinState
import app.ui.actions.ViewCallbacks
import kotlinx.coroutines.flow.MutableStateFlow
import pin.PinEvents
import validation.Validator

class PinVerificationPresenter(val viewCallbacks: ViewCallbacks,
                                        val pinLoginHandler: Loader,
                                        val pinValueValidator: Matcher,
                                        val maxPinAttemptsCheck: Validator,
                                        val pinAnalytics: PinEvents,
                                        val authProcessStatus: MutableStateFlow<AuthProcessStatus>) {
    /**
     * Starts at PIN_ENTER and changes only through applyPin.
     */
    var pinState: PinState = PinState.PIN_ENTER

    /**
     * The parameter shadows the property, so each branch writes this.pinState explicitly.
     */
    fun applyPin(pinState: PinState) {
        when (pinState) {
            PinState.PIN_ENTER -> {
                this.pinState = PinState.PIN_ENTER
                viewCallbacks.onHide()
            }
            PinState.PIN_RETRY -> {
                this.pinState = PinState.PIN_RETRY
                viewCallbacks.onFocus()
                // Sends the enum name, "PIN_RETRY", as the error message.
                pinAnalytics.trackPinLoginErrorMessage(this.pinState.name)
            }
            PinState.PIN_INCORRECT -> {
                this.pinState = PinState.PIN_INCORRECT
                viewCallbacks.onKey()
            }
            PinState.IN_PROGRESS -> {
                this.pinState = PinState.IN_PROGRESS
                viewCallbacks.showLoggingIn()
            }
            PinState.FAILED -> {
                this.pinState = PinState.FAILED
                // The status is set before onQuit, so observers of the flow see the failure before
                // the view quits.
                authProcessStatus.value = AuthProcessStatus.AUTH_STRATEGY_FAILED
                viewCallbacks.onQuit()
            }
            PinState.SUCCESS -> {
                this.pinState = PinState.SUCCESS
                viewCallbacks.onFocusLost()
            }
        }
    }
}
