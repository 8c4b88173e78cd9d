/*
 * Suspending access to stored shop locations: each call resumes its continuation with the list, a
 * Boolean presence flag, or Unit after saving.
 */
package com.tormebex.obroren.data.local;

import com.tormebex.obroren.domain.model.ShopLocation;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShopLocationLocalSource {
    @Nullable
    Object getLocations(@NotNull Continuation<? super List<ShopLocation>> continuation);

    @Nullable
    Object hasLocations(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Resumes with Unit only, so callers learn that the save completed but get no value back.
     */
    @Nullable
    Object saveLocations(@NotNull List<ShopLocation> list, @NotNull Continuation<? super Unit> continuation);
}
