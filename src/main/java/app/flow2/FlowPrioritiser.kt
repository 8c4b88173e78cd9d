package app.flow2

import kotlinx.coroutines.flow.Flow
import tormebex.nil.core.flowCallsDispatcher.model.RequestPriority

/**
 * Moves a flow's work onto a pool that runs higher priorities first.
 */
interface FlowPrioritiser {
    fun <T> prioritise(flow: Flow<T>, priority: RequestPriority): Flow<T>
}
