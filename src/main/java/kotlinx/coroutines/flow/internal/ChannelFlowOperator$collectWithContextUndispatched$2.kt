package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Suspend lambda body used by collectWithContextUndispatched: forwards the collector to the owning operator.
internal class `ChannelFlowOperator$collectWithContextUndispatched$2`(
    private val owner: ChannelFlowOperator<Any?, Any?>,
) {
    /**
     * Suspends until owner.j returns for the given collector.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        owner.j(collector)
    }
}
