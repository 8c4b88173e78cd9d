/*
 * The events a waiting-room queue can report. QueueNumberUpdated carries a number and compares by
 * value. Idle and Finished have no fields and keep identity equality, so code should use their
 * INSTANCE singletons; a newly constructed Idle would not equal Idle.INSTANCE.
 */
package com.tormebex.virtualwaitingroom.data.model;

import constraints.TextJoiner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QueueEvent {
    final class QueueNumberUpdated implements QueueEvent {
        public final int queueNumber;

        public QueueNumberUpdated(int queueNumber) {
            this.queueNumber = queueNumber;
        }

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof QueueNumberUpdated)) {
                return false;
            }
            QueueNumberUpdated other = (QueueNumberUpdated) o;
            return queueNumber == other.queueNumber;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the number itself, so equal queue numbers hash alike.
            return Integer.hashCode(queueNumber);
        }

        @Override
        @NotNull
        public final String toString() {
            // Passes a builder preloaded with the prefix, then the number and a closing
            // parenthesis, to TextJoiner.join.
            return TextJoiner.join(new StringBuilder("QueueNumberUpdated(queueNumber="), queueNumber, ")");
        }
    }

    final class Idle implements QueueEvent {
        @NotNull
        public static final Idle INSTANCE = new Idle();
    }

    final class Finished implements QueueEvent {
        @NotNull
        public static final Finished INSTANCE = new Finished();
    }
}
