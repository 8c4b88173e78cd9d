package com.tormebex.core.arch;

/**
 * Marker interface for classes that define effects.
 */
public interface Effect {
}
