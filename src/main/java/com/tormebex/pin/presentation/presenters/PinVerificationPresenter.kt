package com.tormebex.pin.presentation.presenters

import app.flow3.FlowObserver
import com.tormebex.login.model.AuthProcessStatus
import com.tormebex.pin.presentation.model.PinState
import condition.Condition
import app.ui.actions.ViewCallbacks
import kotlinx.coroutines.flow.MutableStateFlow
import pinverification.PinVerifier
import validation.Validator

internal class PinVerificationPresenter(private val view: ViewCallbacks,
                                        private val pinVerifier: PinVerifier,
                                        private val pinValueValidator: Validator<String>,
                                        private val maxPinVerificationsReachedCheck: Condition,
                                        private val pinAnalytics: FlowObserver,
                                        private val authProcessStatusFlow: MutableStateFlow<AuthProcessStatus>) {
    /**
     * Starts at PIN_ENTER and only changes through applyPinState.
     */
    private var pinState: PinState = PinState.PIN_ENTER

    fun applyPinState(pinState: PinState) {
        // Each branch stores the new state before calling the view.
        when (pinState) {
            PinState.PIN_ENTER -> {
                this.pinState = PinState.PIN_ENTER
                view.onHide()
            }
            PinState.PIN_RETRY -> {
                this.pinState = PinState.PIN_RETRY
                view.onFocus()
                // Only PIN_RETRY is tracked, using the enum name, for example "PIN_RETRY".
                pinAnalytics.trackPinState(this.pinState.name)
            }
            PinState.PIN_INCORRECT -> {
                this.pinState = PinState.PIN_INCORRECT
                view.onKey()
            }
            PinState.IN_PROGRESS -> {
                this.pinState = PinState.IN_PROGRESS
                view.onDestroy()
            }
            PinState.FAILED -> {
                this.pinState = PinState.FAILED
                // Only FAILED writes the status flow, and it does so before view.onQuit is called.
                authProcessStatusFlow.value = AuthProcessStatus.AUTH_STRATEGY_FAILED
                view.onQuit()
            }
            PinState.SUCCESS -> {
                this.pinState = PinState.SUCCESS
                view.onFocusLost()
            }
        }
    }
}
