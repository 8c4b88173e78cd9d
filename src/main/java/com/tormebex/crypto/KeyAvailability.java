package com.tormebex.crypto;

/**
 * Determines if a key is available in order to be used.
 */
public interface KeyAvailability {
    /**
     * Reports availability as a plain flag, with no exception declared.
     */
    boolean isAvailable();
}
