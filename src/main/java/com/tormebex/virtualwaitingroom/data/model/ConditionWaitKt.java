/*
 * A suspending helper, exposed to Java with an explicit Continuation. It switches to the given
 * dispatcher through withContext and runs ResultConditionKt.launchUntilConditionMet there with the
 * duration and condition. The Object return is either that result or Kotlin's suspension marker.
 */
package com.tormebex.virtualwaitingroom.data.model;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConditionWaitKt {
    @Nullable
    public static final Object awaitCondition(@NotNull CoroutineDispatcher dispatcher,
            long duration, @NotNull Function1 condition, @NotNull Continuation continuation) {
        return BuildersKt.withContext(dispatcher,
                (scope, cont) -> ResultConditionKt.launchUntilConditionMet(duration, condition, cont),
                continuation);
    }
}
