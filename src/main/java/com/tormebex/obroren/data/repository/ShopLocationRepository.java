package com.tormebex.obroren.data.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShopLocationRepository {
    @Nullable
    Object isCacheExpired(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Takes two doubles and a raw Continuation, so the type it resumes with is not fixed here.
     */
    @Nullable
    Object loadNearby(double d, double d2, @NotNull Continuation continuation);

    @Nullable
    Object refresh(@NotNull Continuation<? super Unit> continuation);
}
