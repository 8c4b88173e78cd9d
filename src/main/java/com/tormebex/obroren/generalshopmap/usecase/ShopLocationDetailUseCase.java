/*
 * Supplies LocationResult values two ways: getCurrentLocation suspends and resumes its
 * continuation, while getLocationById answers at once and may return null.
 */
package com.tormebex.obroren.generalshopmap.usecase;

import kotlin.coroutines.Continuation;

import location.LocationResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShopLocationDetailUseCase {
    @Nullable
    Object getCurrentLocation(@NotNull Continuation<? super LocationResult> continuation);

    @Nullable
    LocationResult getLocationById(@NotNull String str);
}
