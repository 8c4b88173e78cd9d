/*
 * Wraps a GameListener as a Unit-taking function that calls GameListener.onFlowFinished with it on
 * every invocation.
 */
package com.tormebex.yesno.presentation.fragments

import app.modules.yesno.presentation.view.GameListener

internal class ParentFragmentFlowContractLambda2(private val parent: GameListener) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        GameListener.onFlowFinished(parent)
    }
}
