/*
 * Gives callers a kotlinx Flow of QueueEvent values to collect as the queue state changes.
 */
package com.tormebex.virtualwaitingroom.data.usecase;

import com.tormebex.virtualwaitingroom.data.model.QueueEvent;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface QueueStateUseCase {
    @NotNull
    Flow<QueueEvent> observeState();
}
