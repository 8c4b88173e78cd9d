/*
 * Builds a fixed-size thread pool whose waiting tasks are ordered by priority, not by arrival.
 * Queued tasks go into a PriorityBlockingQueue sorted by PriorityComparator, so the highest
 * priority level runs first.
 */
package app.executor

import dispatcher.PrioritisedTask
import java.util.Comparator
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskExecutor(threadCount: Int) {

    val executor: ThreadPoolExecutor

    init {
        // Initial queue size of 11 matches the default size,
        // needed only to specify comparator instance.
        val queue = PriorityBlockingQueue(11, PriorityComparator())
        // Core and maximum sizes are equal, so the pool never grows beyond threadCount threads.
        this.executor =
            ThreadPoolExecutor(threadCount, threadCount, 0, TimeUnit.MILLISECONDS, queue)
    }

    class PriorityComparator : Comparator<Runnable> {
        override fun compare(left: Runnable, right: Runnable): Int {
            // Arguments are swapped so the higher level sorts first: left level 5 and right level
            // 2 gives compareValues(2, 5) < 0, so left runs earlier; each queued Runnable must be
            // a PrioritisedTask or the cast throws.
            return compareValues((right as PrioritisedTask).priority.level(), (left as PrioritisedTask).priority.level())
        }
    }

}
