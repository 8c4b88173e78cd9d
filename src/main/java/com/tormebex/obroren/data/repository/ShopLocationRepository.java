/*
 * Suspending calls for shop data: a Boolean cache-expiry check, a nearby lookup by two doubles
 * that resumes with ShopDetails, and a refresh that resumes with Unit.
 */
package com.tormebex.obroren.data.repository;

import app.geo2.ShopDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShopLocationRepository {
    @Nullable
    Object isCacheExpired(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Takes two doubles and resumes with the nearest shops.
     */
    @NotNull
    Object loadNearby(double d, double d2, @NotNull Continuation<? super List<ShopDetails>> continuation);

    @Nullable
    Object refresh(@NotNull Continuation<? super Unit> continuation);
}
