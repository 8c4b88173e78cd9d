package com.tormebex.core.arch;

/**
 * Marker interface for classes that define actions a view model hands to its view.
 */
public interface ViewAction {
}
