package dispatcher

import tormebex.nil.core.flowCallsDispatcher.model.RequestPriority

/**
 * A block queued on the task pool with the priority that orders it.
 */
class PrioritisedTask(val priority: RequestPriority, block: Runnable) : Runnable by block
