/*
 * Dispatch contract in Kotlin's coroutine calling form: both dispatch methods take a Continuation
 * completed with Unit and may return the suspension marker, while stop is an ordinary call.
 */
package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.dispatcher;

import events.DefaultEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventDispatcher {
    @Nullable
    Object dispatchEvent(@NotNull DefaultEvent defaultEvent, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object dispatchPending(@NotNull Continuation<? super Unit> continuation);

    void stop();
}
