package com.tormebex.virtualwaitingroom.data.usecase;

import org.jetbrains.annotations.NotNull;

public interface QueueStateUseCase {
    /**
     * observeState never returns null.
     */
    @NotNull
    kotlinx.coroutines.flow.a_2 observeState();
}
