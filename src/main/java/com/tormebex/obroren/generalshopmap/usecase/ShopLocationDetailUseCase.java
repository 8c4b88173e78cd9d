package com.tormebex.obroren.generalshopmap.usecase;

import kotlin.coroutines.Continuation;

import location.LocationResult2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * getCurrentLocation suspends, but getLocationById returns at once and its result may be null.
 */
public interface ShopLocationDetailUseCase {
    @Nullable
    Object getCurrentLocation(@NotNull Continuation<? super LocationResult2> continuation);

    @Nullable
    LocationResult2 getLocationById(@NotNull String str);
}
