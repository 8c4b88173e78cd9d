/*
 * Wraps a flow so that it runs on a prioritised context built from the shared executor and the
 * requested priority. A FusibleFlow takes the context in directly, any other flow gets flowOn, and
 * an empty context leaves the flow as it is.
 */
package app.flow2

import app.executor.TaskExecutor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.internal.FusibleFlow
import prioritisation.PrioritisedContext
import tormebex.nil.core.flowCallsDispatcher.model.RequestPriority

class PrioritisedFlowFactory(
    private val limitedPrioritisationPoolContainer: TaskExecutor,
) : FlowPrioritiser {

    @OptIn(InternalCoroutinesApi::class)
    override fun <T> prioritise(flow: Flow<T>, priority: RequestPriority): Flow<T> =
        PrioritisedContext(
            taskDispatcher = limitedPrioritisationPoolContainer.executor,
            requestPriority = priority
        ).run {
            // flowOn also rejects a Job, so this check fails earlier and with the context in the
            // message.
            require(this[Job] == null) { "Flow context cannot contain job in it. Had $this" }
            // When the built context equals EmptyCoroutineContext, the original flow is returned
            // without wrapping.
            if (this != EmptyCoroutineContext)
                if (flow is FusibleFlow<T>) flow.fuse(this)
                else flow.flowOn(this)
            else flow
        }
}
