/*
 * A suspending status request for a waiting room. The id may be null. The response arrives through
 * the continuation wrapped in ApiResult, and the Object return may be the suspension marker.
 */
package com.tormebex.virtualwaitingroom.data.networking;

import com.tormebex.virtualwaitingroom.data.model.ApiResult;
import com.tormebex.virtualwaitingroom.data.model.QueueCheckResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QueueApi {
    @Nullable
    Object fetchStatus(@Nullable String waitingRoomId,
            @NotNull Continuation<? super ApiResult<QueueCheckResponse>> continuation);
}
