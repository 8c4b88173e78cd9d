/*
 * Maps the bet result view model's current state to a closing strategy; the state is read on every
 * call, so the answer follows later state changes.
 */
package com.tormebex.yesno.presentation.fragments

import base.app.yesno.ui.screens.BetResultFragment
import base.app.yesno.ui.state.BetResultState
import com.tormebex.yesno.presentation.model.ClosingStrategy

// Closing needs no confirmation once the bet has been placed.
class BetResultFragmentFlowContractLambda1(private val fragment: BetResultFragment) : Function0<ClosingStrategy> {

    override fun invoke(): ClosingStrategy{
        // A null value or any state other than Placed fails this check and asks for confirmation.
        return if (fragment.viewModel.state.value is BetResultState.Placed) {
            ClosingStrategy.NO_CONFIRMATION
        } else {
            ClosingStrategy.REQUEST_CONFIRMATION
        }

    }
}
