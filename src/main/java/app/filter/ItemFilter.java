package app.filter;

import location.Place;

import org.jetbrains.annotations.NotNull;

/**
 * Filter for {@link Place}'s
 */
public interface ItemFilter {
    /**
     * Checks if a given item matches the filter criteria.
     *
     * @param item item to check against the criteria provided to this filter
     */
    boolean matches(@NotNull Place item);
}
