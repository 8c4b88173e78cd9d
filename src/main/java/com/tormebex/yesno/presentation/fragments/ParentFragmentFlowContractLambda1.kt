package com.tormebex.yesno.presentation.fragments

import base.app.yesno.presentation.fragments.GameListener
import base.app.yesno.presentation.model.FlowEvent

/**
 * Adapts a GameListener into a FlowEvent callback by forwarding every event to handleFlowEvent.
 */
internal class ParentFragmentFlowContractLambda1(private val parent: GameListener) : Function1<FlowEvent, Unit> {
    override fun invoke(event: FlowEvent) {
        GameListener.handleFlowEvent(parent, event)
    }
}
