/*
 * Keeps one atomically updated state and moves it between marker values and a growing list of
 * clause objects, using compare-and-set retry loops. trySelectClause and b register clauses
 * through that state. c and invoke move the state to the SelectKt.c marker unless it already holds
 * SelectKt.b.
 */
package app.select

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.c2_2
import kotlinx.coroutines.f_2
import kotlinx.coroutines.h_2
import kotlinx.coroutines.internal.x_2
import kotlinx.coroutines.selects.SelectKt

@PublishedApi
internal class SelectImplementation<R> : f_2(), SelectInstance<R>, c2_2 {
    companion object {
        /**
         * The updater finds the field by the name "state", so renaming or un-volatiling that field
         * makes class initialization fail.
         */
        @Suppress("UNCHECKED_CAST")
        val STATE_UPDATER: AtomicReferenceFieldUpdater<SelectImplementation<*>, Any?> = AtomicReferenceFieldUpdater.newUpdater(
            SelectImplementation::class.java,
            Any::class.java,
            "state"
        ) as AtomicReferenceFieldUpdater<SelectImplementation<*>, Any?>
    }

    @Volatile
    private var state: Any? = null

    override fun a(
        handle: x_2<*>,
        index: Int
    ) {
    }

    override fun b(
        clauseObject: Any,
        result: Any?
    ): Boolean {
        return trySelectClause(clauseObject) == 0
    }

    override fun c(cause: Throwable?) {
        while (true) { // lock-free loop on state
            val state = STATE_UPDATER.get(this) // atomic read
            // The SelectKt.b marker is left in place; a failed compareAndSet means another thread
            // changed the state, so the loop reads it again.
            if (state === SelectKt.b) return
            if (STATE_UPDATER.compareAndSet(this, state, SelectKt.c)) return
        }
    }

    override val context: CoroutineContext get() = null!!

    override fun invoke(p1: Any?): Any {
        // The argument is cast to Throwable?, so any other type fails with ClassCastException.
        c(p1 as Throwable?)
        return Unit
    }

    inner class CancelledState {

    }

    /**
     * Returns 3 for the SelectKt.b marker or a CancelledState, 2 for SelectKt.c and 1 once the
     * clause is added; an h_2 state spins until it changes.
     */
    fun trySelectClause(clauseObject: Any?): Int {
        while (true) { // lock-free loop on state
            when (val state = STATE_UPDATER.get(this)) {
                is h_2<*> -> continue
                SelectKt.b, is SelectImplementation<*>.CancelledState -> return 3
                SelectKt.c -> return 2
                // From SelectKt.a the state becomes a one-item list; an existing list is replaced
                // by a new copy with the clause appended, duplicates included.
                SelectKt.a -> if (STATE_UPDATER.compareAndSet(this, state,

                    listOf(clauseObject)
                )) return 1
                is List<*> -> if (STATE_UPDATER.compareAndSet(this, state,

                    state + clauseObject
                )) return 1
                else -> error("Unexpected state: $state")
            }
        }
    }
}
