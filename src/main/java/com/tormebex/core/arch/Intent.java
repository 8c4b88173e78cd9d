package com.tormebex.core.arch;

/**
 * Marker interface for classes that define the different types of user intentions/actions.
 */
public interface Intent {}
