package com.tormebex.core.arch;

/**
 * Marker interface for classes that define intents a screen or view model sends on, as opposed
 * to the {@link Event}s it receives.
 */
public interface Intent2 {
}
