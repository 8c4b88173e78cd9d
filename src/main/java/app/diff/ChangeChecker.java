package app.diff;

import java.util.HashMap;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Checks whether the data kept in two maps differs.
 */
public interface ChangeChecker {

    /**
     * Returns true if there are differences detected between {@code current} and
     * {@code destination} given a {@code filter}.
     *
     * @param filter set of keys to compare
     * @param current left hand side
     * @param destination right hand side
     */
    boolean hasChanges(
        @NotNull Set filter,
        @NotNull HashMap current,
        @NotNull HashMap destination
    );
}
