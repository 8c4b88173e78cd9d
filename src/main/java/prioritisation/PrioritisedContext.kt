package prioritisation

import dispatcher.PrioritisedTask
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import tormebex.nil.core.flowCallsDispatcher.model.RequestPriority

/**
 * Runs a flow's work on the shared task pool, each block queued with the request's priority.
 */
class PrioritisedContext(
    private val taskDispatcher: Executor,
    private val requestPriority: RequestPriority
) : CoroutineDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) =
        taskDispatcher.execute(PrioritisedTask(requestPriority, block))
}
