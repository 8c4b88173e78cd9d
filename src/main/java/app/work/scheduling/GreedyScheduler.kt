/*
 * Starts WorkSpecs as early as it can. a sorts each incoming spec by state and time: it posts a
 * DelayedWorkRunnable when the time workSpec.a() returns is still ahead, adds specs for which
 * workSpec.c() holds to scheduledWorkSpecs for workConstraintsTracker, and otherwise takes a token
 * from startedWorkTokens and hands a StartWorkRunnable to processor.d. stopWorkSpecs and cancelAll
 * start or stop specs by generational id, d removes any pending delayed runnable and stops every
 * token for an id, and b drops a spec from the tracked set. a and d act only when ProcessUtils
 * reports the default process, and on first use they pass this object to processor.f.a.
 * scheduledWorkSpecs is shared by these paths and changed only under lock.
 */
package app.work.scheduling

import android.content.Context
import android.text.TextUtils
import androidx.work.WorkInfo
import androidx.work.b_2
import androidx.work.impl.e0_2
import androidx.work.impl.e_2
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.t_2
import androidx.work.impl.w_2
import androidx.work.m_2
import constraints.WorkConstraintsCallback
import constraints.WorkConstraintsTracker
import constraints2.ConstraintTrackers
import model.WorkGenerationalId
import model.WorkSpecIds
import utils.ProcessUtils
import utils.StartWorkRunnable
import utils.StopWorkRunnable

/**
 * A scheduler that aggressively tries to execute all eligible work at the earliest possible time.
 */
internal class GreedyScheduler(
        private val context: Context,
        configuration: b_2,
        constraintTrackers: ConstraintTrackers,
        private val processor: e0_2
) : t_2,
        WorkConstraintsCallback, e_2 {

    /**
     * Becomes true after the first a or d call passes this object to processor.f.a, so that call
     * is made once per instance.
     */
    private var registered = false
    /**
     * Null until the first a or d call, then caches the isDefaultProcess result so the process
     * check runs once; false makes both return at once.
     */
    private var canSchedule: Boolean? = null

    /**
     * The tracker is rebuilt from this whole set each time it changes, so reads and writes go
     * through lock.
     */
    val scheduledWorkSpecs = HashSet<WorkSpec>()

    /**
     * Every start path proceeds only when a(id) is false here, and StartWorkRunnable carries the
     * token d(id) returns; the stop paths read tokens back through b or c.
     */
    val startedWorkTokens = w_2()
    val workConstraintsTracker = WorkConstraintsTracker(constraintTrackers, this)
    /**
     * a and d use its runnables map, keyed by workSpec.a, and its runnableScheduler directly.
     */
    val delayedWorkTracker = DelayedWorkTracker(this, configuration.e)

    // A monitor lock to protect the list of scheduled work.
    val lock = Any()

    /**
     * Called to schedule work with the Scheduler.
     *
     * @param workSpecs Work to schedule
     */
    override fun a(vararg workSpecs: WorkSpec) {
        if (canSchedule == null) {
            canSchedule = ProcessUtils.isDefaultProcess(context, processor.b)
        }
        if (canSchedule != true) {
            m_2.c()
            return
        }

        if (!registered) {
            processor.f.a(this)
            registered = true
        }

        // Keep track of the list of new WorkSpecs whose constraints need tracking.
        // Add all the WorkSpecs to our list.
        val newConstrainedWorkSpecs = HashSet<WorkSpec>()
        val newConstrainedWorkSpecIds = HashSet<String>()
        for (workSpec in workSpecs) {
            val workSpecId = WorkSpecIds.generationalId(workSpec)
            // Specs for which startedWorkTokens.a is true are skipped entirely, as are specs in
            // any state other than ENQUEUED.
            if (!startedWorkTokens.a(workSpecId)) {
                val triggerAt = workSpec.a()
                val now = System.currentTimeMillis()
                if (workSpec.b == WorkInfo.State.ENQUEUED) {
                    if (now < triggerAt) {
                        if (delayedWorkTracker != null) {
                            // We have not reached the time to execute yet. Schedule
                            // this work.
                            val runnables = delayedWorkTracker.runnables
                            // Any runnable already posted under the same key is removed from the
                            // map and from the scheduler first, so a spec scheduled twice keeps
                            // only its newest runnable.
                            val existing = runnables.remove(workSpec.a)
                            val runnableScheduler = delayedWorkTracker.runnableScheduler
                            if (existing != null) {
                                runnableScheduler.a.removeCallbacks(existing)
                            }
                            val runnable = DelayedWorkRunnable(delayedWorkTracker, workSpec)
                            runnables[workSpec.a] = runnable
                            // The delay comes from a fresh clock read: a trigger time 3000 ms
                            // ahead gives a delay of about 3000 ms.
                            val delay = workSpec.a() - System.currentTimeMillis()
                            runnableScheduler.a.postDelayed(runnable, delay)
                        }
                    } else if (workSpec.c()) {
                        if (workSpec.j.c) {
                            // Ignore requests that have an idle mode constraint.
                            m_2.c()
                            workSpec.toString()
                        } else if (!workSpec.j.h.isEmpty()) {
                            // Ignore requests that have content URI triggers.
                            m_2.c()
                            workSpec.toString()
                        } else {
                            // Collected first, so that lock is taken once for the whole batch.
                            newConstrainedWorkSpecs.add(workSpec)
                            newConstrainedWorkSpecIds.add(workSpec.a)
                        }
                    } else if (!startedWorkTokens.a(WorkSpecIds.generationalId(workSpec))) {
                        m_2.c()
                        val token = startedWorkTokens.d(WorkSpecIds.generationalId(workSpec))
                        processor.d.a(StartWorkRunnable(processor, token, null))
                    }
                }
            }
        }

        synchronized(lock) {
            // A batch with no constrained specs leaves the set and the tracker untouched.
            if (!newConstrainedWorkSpecs.isEmpty()) {
                TextUtils.join(",", newConstrainedWorkSpecIds)
                m_2.c()
                scheduledWorkSpecs.addAll(newConstrainedWorkSpecs)
                // The tracker receives the whole set, not only the new specs.
                workConstraintsTracker.replace(scheduledWorkSpecs)
            }
        }
    }

    /**
     * Called to cancel a running work execution with the Scheduler.
     *
     * @param workSpecId The WorkSpec id to cancel
     */
    override fun d(workSpecId: String) {
        if (canSchedule == null) {
            canSchedule = ProcessUtils.isDefaultProcess(context, processor.b)
        }
        if (canSchedule != true) {
            m_2.c()
            return
        }
        if (!registered) {
            processor.f.a(this)
            registered = true
        }
        m_2.c()

        // The pending runnable is dropped from the map and cancelled on the scheduler, so a
        // delayed spec that is cancelled does not fire later.
        if (delayedWorkTracker != null) {
            val runnable = delayedWorkTracker.runnables.remove(workSpecId)
            if (runnable != null) {
                delayedWorkTracker.runnableScheduler.a.removeCallbacks(runnable)
            }
        }

        // Takes the plain string id and may return any number of tokens, including none; each one
        // gets its own StopWorkRunnable.
        val workTokens = startedWorkTokens.c(workSpecId)
        for (workToken in workTokens) {
            processor.d.a(StopWorkRunnable(processor, workToken, false))
        }

    }

    /**
     * Stops the work of the given [WorkSpec]s that was started here.
     *
     * @param workSpecs The [WorkSpec]s whose work is stopped
     */
    override fun cancelAll(workSpecs: ArrayList<WorkSpec>) {
        for (workSpec in workSpecs) {
            val workSpecId = WorkSpecIds.generationalId(workSpec)
            m_2.c()
            workSpecId.toString()
            // A null token means nothing was started for this id, so there is nothing to stop.
            val workToken = startedWorkTokens.b(workSpecId)
            if (workToken != null) {
                processor.d.a(StopWorkRunnable(processor, workToken, false))
            }
        }
    }

    /**
     * Starts the work of the given [WorkSpec]s that has not been started yet.
     */
    override fun stopWorkSpecs(workSpecs: MutableList<WorkSpec>) {
        for (workSpec in workSpecs) {
            val workSpecId = WorkSpecIds.generationalId(workSpec)
            // Same start step as the immediate branch of a, but with no state, time or process
            // checks.
            if (!startedWorkTokens.a(workSpecId)) {
                m_2.c()
                workSpecId.toString()
                val workToken = startedWorkTokens.d(workSpecId)
                processor.d.a(StartWorkRunnable(processor, workToken, null))
            }
        }
    }

    override fun c(): Boolean {
        return false
    }

    override fun b(workSpecId: WorkGenerationalId, wasSuccessful: Boolean) {
        // The token is dropped before the lock is taken, because only scheduledWorkSpecs needs the
        // lock.
        startedWorkTokens.b(workSpecId)
        synchronized(lock) {
            for (workSpec in scheduledWorkSpecs) {
                if (WorkSpecIds.generationalId(workSpec) == workSpecId) {
                    m_2.c()
                    workSpecId.toString()
                    scheduledWorkSpecs.remove(workSpec)
                    workConstraintsTracker.replace(scheduledWorkSpecs)
                    // The break ends the loop right after the removal, because iterating a HashSet
                    // further after removing from it would throw ConcurrentModificationException.
                    break
                }
            }
        }
    }

    companion object {

        private val TAG = m_2.d("GreedyScheduler")
    }
}
