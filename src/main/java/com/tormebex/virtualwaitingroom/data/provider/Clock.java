/*
 * Supplies the current moment as a non-null Instant from whatever source the implementation
 * chooses.
 */
package com.tormebex.virtualwaitingroom.data.provider;

import java.time.Instant;

import org.jetbrains.annotations.NotNull;

public interface Clock {
    @NotNull
    Instant now();
}
