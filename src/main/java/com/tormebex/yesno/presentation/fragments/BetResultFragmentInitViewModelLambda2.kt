package com.tormebex.yesno.presentation.fragments

import base.app.yesno.ui.screens.BetResultFragment

// Closes the flow when the view model emits.
class BetResultFragmentInitViewModelLambda2(private val fragment: BetResultFragment) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // The Unit carries no data, so every emission closes the flow.
        fragment.flowContract.close()

    }
}
