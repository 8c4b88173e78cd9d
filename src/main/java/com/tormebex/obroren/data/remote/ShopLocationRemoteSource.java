package com.tormebex.obroren.data.remote;

import app.geo2.Result2;

import com.tormebex.obroren.domain.model.ShopLocation;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Resumes with the location list wrapped in Result2 rather than with a bare list.
 */
public interface ShopLocationRemoteSource {
    @Nullable
    Object fetchLocations(@NotNull Continuation<? super Result2<? extends List<ShopLocation>>> continuation);
}
