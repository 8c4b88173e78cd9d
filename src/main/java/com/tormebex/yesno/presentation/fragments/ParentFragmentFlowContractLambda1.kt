/*
 * Adapts a GameListener into a one-argument function that passes each FlowEvent to
 * GameListener.handleFlowEvent along with that listener.
 */
package com.tormebex.yesno.presentation.fragments

import app.modules.yesno.presentation.view.GameListener
import app.core.feature.ui.flow.FlowEvent

internal class ParentFragmentFlowContractLambda1(private val parent: GameListener) : Function1<FlowEvent, Unit> {
    override fun invoke(event: FlowEvent) {
        GameListener.handleFlowEvent(parent, event)
    }
}
