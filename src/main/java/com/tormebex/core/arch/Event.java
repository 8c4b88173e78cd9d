package com.tormebex.core.arch;

/**
 * Marker interface for classes that define events.
 */
public interface Event {
}
